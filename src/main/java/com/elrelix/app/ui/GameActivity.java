/*
 * Runs the game screen on top of the Cocos activity. When it is its task's root, onCreate
 * registers it with ActivityManager, takes the application's shared ad provider, prepares the
 * native-function bridge, and lays a bottom banner slot and a short-lived loading view over the
 * game. Lifecycle, result, permission and back-key events then reach that provider. Every resume
 * and pause is reported to the script side as a show or hide game status. evalString and
 * runGLThread hand work to the GL thread, and runUIThread hands it to the main thread.
 */
package com.elrelix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.AdProducer;
import com.elrelix.app.ad.abs.AbstractAdProvider;
import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.ad.intf.IGameActivity;
import com.elrelix.app.ad.ly.R;
import com.elrelix.app.ad.utils.L;
import com.elrelix.app.natives.NativeFunctionFactory;
import com.elrelix.app.view.BannerContainer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hosts the Cocos game view and connects the shared ad provider to it. The callbacks below forward
 * to the provider only when onCreate took it, that is when this activity is its task's root.
 */
public class GameActivity extends AppActivity implements IGameActivity {
    private AbstractAdProvider adProvider;
    /**
     * Built with the no-argument constructor while the activity is created, so it posts to the
     * main thread's looper. It only carries the loading-view removal and is emptied in onDestroy.
     */
    private Handler handler = new Handler();
    private FrameLayout bannerContainer;
    /**
     * Set in onCreateView. Until then the key handlers fall back to the default Activity
     * behaviour.
     */
    private GameGlSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the window background before the base class builds its content, so no background
        // is painted behind the full-screen game view.
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);
        // Only the task's root runs this setup. addBannerContainer reads the provider's banner
        // height, so it must stay after the provider is fetched.
        if (isTaskRoot()) {
            ActivityManager.getInstance().putGameActivity(this);
            // Switches on hardware acceleration for this window only, through the flag and its
            // mask.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            adProvider = BaseGameApplication.getApplication().getProvider();
            adProvider.setCurrentActivity(this);

            // Readies the native-function bridge that onResume and onPause report game status
            // through.
            NativeFunctionFactory.initFactory();

            addBannerContainer();
            // Called after addBannerContainer, so the loading view is added later and drawn over
            // the banner slot until it is removed.
            addGameHintView();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Kept so the key handlers can route input to it. SDKWrapper is also handed this view
        // together with the activity.
        glSurfaceView = new GameGlSurfaceView(this);
        // RGB565, 16-bit depth buffer, 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    private void addBannerContainer() {
        bannerContainer = new BannerContainer(this);
        // Matches the exact class name. Only a plain FrameLayout gets FrameLayout params with
        // bottom gravity; any other layout class, a FrameLayout subclass included, gets
        // RelativeLayout params aligned to the parent's bottom. In both cases the slot is full
        // width and as tall as the provider's banner height.
        if (TextUtils.equals(mFrameLayout.getClass().getName(), FrameLayout.class.getName())) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adProvider.getBannerHeight());
            lp.gravity = Gravity.BOTTOM;
            bannerContainer.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adProvider.getBannerHeight());
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerContainer.setLayoutParams(lp);
        }

        // Added after the existing children, so the banner is drawn above the game view.
        mFrameLayout.addView(bannerContainer);
    }

    private void addGameHintView() {
        // Inflated with the root only for its layout params and then attached by hand. The tag
        // lets the delayed task find the view without holding a reference to it.
        View view = getLayoutInflater().inflate(R.layout.layout_loading,
                mFrameLayout, false);
        view.setTag("splash_default");
        mFrameLayout.addView(view);
        // After 3000 ms the loading view is looked up by its tag and removed. If it was already
        // taken out, only a warning is logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = mFrameLayout.findViewWithTag("splash_default");
                if (view != null) {
                    L.info("default splash view removed");
                    mFrameLayout.removeView(view);
                } else {
                    L.warn("default splash view not found");
                }
            }
        }, 3000);
        L.info("remove default splash view after 3 seconds");
    }

    @Override
    public void runUIThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    public void runGLThread(Runnable runnable) {
        runOnGLThread(runnable);
    }

    @Override
    public void evalString(final String string) {
        // The script engine is driven from the GL thread, so the string is queued there instead of
        // being evaluated on the caller's thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                L.info("java call js: " + string);
                Cocos2dxJavascriptJavaBridge.evalString(string);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adProvider != null) {
            adProvider.onResume();
        }
        // Runs on every resume, whether or not this instance holds the provider. onPause sends the
        // matching hide status.
        NativeFunctionFactory.javaCallJs(NativeFunctionFactory.GAME_STATUS, NativeFunctionFactory.GAME_SHOW);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adProvider != null) {
            adProvider.onPause();
        }
        NativeFunctionFactory.javaCallJs(NativeFunctionFactory.GAME_STATUS, NativeFunctionFactory.GAME_HIDE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adProvider != null) {
            adProvider.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (adProvider != null) {
            adProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (glSurfaceView != null) {
            // For the vivo producer, the back key goes to the provider's onBackPressed and is
            // consumed. Any other key, or any other producer, goes to the game view.
            if (keyCode == KeyEvent.KEYCODE_BACK && adProvider != null && adProvider.getProducer() == AdProducer.vivo) {
                adProvider.onBackPressed();
                return true;
            }
            return glSurfaceView.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(glSurfaceView != null){
            return glSurfaceView.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (adProvider != null) {
            adProvider.destroy();
        }
        // Drops the pending loading-view removal so it cannot touch the layout after the activity
        // is gone. The provider is torn down before the base class.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

}
