/*
 * Shows the launch screen and its opening ad before the game starts. onCreate takes the shared ad
 * provider, points it at this activity and starts the ad SDK. Once init completes, a splash ad is
 * requested with the id from the manifest, and this activity listens for its events. refreshEvent
 * shows the ad when it loads and launches GameActivity on failure, timeout, skip or a close
 * without a click; after a click, the launch waits for onResume. Every path into the game goes
 * through startGame, which also finishes this activity.
 */
package com.elrelix.app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.AdProducer;
import com.elrelix.app.ad.AppAdFactory;
import com.elrelix.app.ad.abs.AbstractAdProvider;
import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.ad.intf.AdProviderInitCallback;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.lib.R;
import com.elrelix.app.ad.utils.L;

import org.json.JSONObject;

public class SplashActivity extends Activity implements IAdEventListener {
    private AbstractAdProvider adProvider;
    private FrameLayout openAdContainer;
    /**
     * Set by an ad_click event. Once set, onResume starts the game and a later ad_closed no longer
     * does.
     */
    private boolean openAdClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.layout_splash);
        ActivityManager.getInstance().putSplashActivity(this);
        initAdSdk();
    }

    private void initAdSdk() {
        adProvider = BaseGameApplication.getApplication().getProvider();
        adProvider.setCurrentActivity(this);
        AppAdFactory.initFactory();
        adProvider.initAdSdk(new AdProviderInitCallback() {
            @Override
            public void initComplete() {
                // 初始化成功之后再加载开屏广告
                try {
                    // The open ad id comes from the manifest meta-data "open_ad_id". A missing
                    // metaData bundle throws here; the failure is logged and the game starts.
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    Bundle metaData = applicationInfo.metaData;
                    JSONObject param = new JSONObject();
                    // The ly producer gets the id read as an int. Every other producer gets it
                    // read as a string.
                    if(adProvider.getProducer() == AdProducer.ly){
                        param.put("id", metaData.getInt("open_ad_id"));
                    }else{
                        param.put("id", metaData.getString("open_ad_id"));
                    }

                    param.put("type", AbstractAdProvider.SPLASH_AD);
                    L.info("load open ad, ad id: " + param.opt("id"));
                    // Registered before loadAd so the load result events reach refreshEvent.
                    adProvider.registerAdEventListener(SplashActivity.this);
                    adProvider.loadAd(param);
                } catch (Exception e) {
                    L.error("load open ad fail", e);
                    startGame();
                }
            }
        });
    }

    /**
     * Looks up the splash root once and caches it. onDestroy empties it only if this method was
     * called.
     */
    public FrameLayout getOpenAdContainer() {
        if (openAdContainer == null) {
            openAdContainer = findViewById(R.id.splash_root);
        }
        return openAdContainer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adProvider.onResume();
        // Any resume after an ad click starts the game, because refreshEvent skips the start on
        // ad_closed once the ad was clicked.
        if(openAdClicked){
            startGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adProvider.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adProvider.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        adProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openAdContainer != null) {
            openAdContainer.removeAllViews();
        }
        // Stops refreshEvent from being called on a destroyed activity.
        adProvider.unregisterAdEventListener(this);
    }

    @Override
    public void onBackPressed() {
        // 开屏页禁止返回键退出
    }

    @Override
    public void refreshEvent(JSONObject param) {
        // Only splash events count. End states start the game, ad_loaded shows the ad by the id
        // and type the event carries, and ad_click only sets the flag.
        if (param.optString("type").equals(AbstractAdProvider.SPLASH_AD)) {
            String status = param.optString("status");
            if (AdEvent.load_fail.name().equals(status)
                    || AdEvent.ad_time_over.name().equals(status)
                    || AdEvent.ad_skip.name().equals(status)
                    || (AdEvent.ad_closed.name().equals(status)  && !openAdClicked)) {
                startGame();
            } else if (AdEvent.ad_loaded.name().equals(status)) {
                adProvider.showAd(param.optString("id"), param.optString("type"));
            } else if(AdEvent.ad_click.name().equals(status)){
                openAdClicked = true;
            }
        }
    }

    private void startGame() {
        Intent intent = new Intent();
        // The target is named by a class string, so renaming or moving GameActivity needs this
        // string changed too.
        intent.setComponent(new ComponentName(getPackageName(), "com.elrelix.app.ui.GameActivity"));
        startActivity(intent);
        // Finishing removes the splash from the back stack, so going back from the game does not
        // return here.
        finish();
    }

}
