/*
 * Base application that installs multidex in attachBaseContext and stores itself in a static field
 * during onCreate, so getApplication returns null before then; subclasses supply the ad provider.
 */
package com.elrelix.app.ad.abs;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * 游戏application
 * 1.持有游戏的application对象
 **/
public abstract class BaseGameApplication extends Application {
    private static BaseGameApplication application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public abstract AbstractAdProvider getProvider();

    public static BaseGameApplication getApplication() {
        return application;
    }
}
