/*
 * Application subclass that, on create, runs the base setup, gives LySdk a DefaultStrategy built
 * on this application, and then builds the LyAdProvider that getProvider returns.
 */
package com.elrelix.app.ad.ly;

import com.lygame.wrapper.sdk.LySdk;
import com.lygame.wrapper.strategy.DefaultStrategy;
import com.elrelix.app.ad.abs.AbstractAdProvider;
import com.elrelix.app.ad.abs.BaseGameApplication;

public class GameApplication extends BaseGameApplication {
    private AbstractAdProvider mAdProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        LySdk.setSdkStrategy(new DefaultStrategy(this));
        mAdProvider = new LyAdProvider();
    }

    @Override
    public AbstractAdProvider getProvider() {
        return mAdProvider;
    }
}
