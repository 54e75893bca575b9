package com.elrelix.app.ad.abs;

import android.app.Application;

import androidx.multidex.MultiDex;

/**
 * 游戏application
 * 1.持有游戏的application对象
 **/
public abstract class BaseGameApplication extends Application {
    private static BaseGameApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // getApplication returns null until this assignment has run.
        application = this;
    }

    public abstract AbstractAdProvider getProvider();

    public static BaseGameApplication getApplication() {
        return application;
    }
}
