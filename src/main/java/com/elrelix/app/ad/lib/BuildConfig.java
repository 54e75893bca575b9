package com.elrelix.app.ad.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final boolean DISABLE_AD = false;


  // 代表library的包名，与R类生成相关
  public static final String LIBRARY_PACKAGE_NAME = "com.elrelix.app.ad.lib";

  @Deprecated
  public static final String APPLICATION_ID = "com.elrelix.app.ad.lib";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";

}
