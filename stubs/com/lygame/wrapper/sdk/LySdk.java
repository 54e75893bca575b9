// Stand-in for the ly ad SDK, an ad service that is not to be had here. It serves no real ads:
// init reports EVENT_INIT_RESULT to its listener; a load succeeds on the main looper, and fails
// for an empty unit id; show puts a plain view where the ad goes (banner and splash: the given
// container; the others: over the activity's content) and reports the show; a click on that view
// reports the click; after PLAY_TIME_MS a video reports it is complete (a reward video also its
// reward) and every kind but the banner takes its view away and reports its end.
package com.lygame.wrapper.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lygame.wrapper.ad.LySplashAdBuilder;
import com.lygame.wrapper.interfaces.IBannerAdLoadCallback;
import com.lygame.wrapper.interfaces.IFullScreenVideoLoadCallback;
import com.lygame.wrapper.interfaces.IInterstitialAdLoadCallback;
import com.lygame.wrapper.interfaces.ILyEventListener;
import com.lygame.wrapper.interfaces.IRewardVideoLoadCallback;
import com.lygame.wrapper.interfaces.ISplashAdLoadCallback;
import com.lygame.wrapper.interfaces.LySdkEvent;
import com.lygame.wrapper.strategy.DefaultStrategy;

import java.util.ArrayList;
import java.util.List;

public class LySdk {
    public static final String TAG = "LySdk";
    public static final long PLAY_TIME_MS = 2000;
    public static final int ERROR_NO_AD_ID = 1001;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<ILyEventListener> listeners = new ArrayList<>();
    private static DefaultStrategy strategy;

    public static void setSdkStrategy(DefaultStrategy sdkStrategy) {
        strategy = sdkStrategy;
    }

    public static boolean isCloudDevice() {
        return false;
    }

    public static void init(Activity activity, ILyEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onReceiveEvent(LySdkEvent.EVENT_INIT_RESULT, "init success", false, null);
            }
        });
    }

    public static void unregisterCallback(ILyEventListener listener) {
        listeners.remove(listener);
    }

    public static void sendLog(String action, String mainMsg, String subMsg) {
        Log.i(TAG, "log point " + action + " " + mainMsg + " " + subMsg);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public static void loadBannerAd(Activity activity, FrameLayout container, String adId, IBannerAdLoadCallback callback) {
        load(adId, callback::onFailed, () -> callback.onLoaded(play -> {
            show(container, "banner " + adId, Color.rgb(0x1e, 0x88, 0xe5), play::onAdClick);
            play.onAdShow();
        }));
    }

    public static void loadInterstitialAd(Activity activity, String adId, int width, int height, IInterstitialAdLoadCallback callback) {
        load(adId, callback::onFailed, () -> callback.onLoaded(play -> {
            View ad = show(content(activity), "interstitial " + adId, Color.rgb(0x8e, 0x24, 0xaa), play::onAdClick);
            play.onAdShow();
            afterPlay(ad, play::onAdClose);
        }));
    }

    public static void loadRewardVideo(Activity activity, String adId, IRewardVideoLoadCallback callback) {
        load(adId, callback::onFailed, () -> callback.onLoaded(play -> {
            View ad = show(content(activity), "reward video " + adId, Color.rgb(0x2e, 0x7d, 0x32), play::onInterTriggered);
            play.onAdShow();
            afterPlay(ad, () -> {
                play.onVideoComplete();
                play.onRewarded();
            }, play::onAdClose);
        }));
    }

    public static void loadFullScreenVideo(Activity activity, String adId, IFullScreenVideoLoadCallback callback) {
        load(adId, callback::onFailed, () -> callback.onLoaded(play -> {
            View ad = show(content(activity), "full screen video " + adId, Color.rgb(0xef, 0x6c, 0x00), play::onInterTriggered);
            play.onAdShow();
            afterPlay(ad, play::onVideoComplete, play::onAdClose);
        }));
    }

    public static void loadSplashAd(Activity activity, LySplashAdBuilder builder, ISplashAdLoadCallback callback) {
        load(builder.getAdId(), callback::onFailed, () -> callback.onLoaded(play -> {
            View ad = show(builder.getContainer(), "splash " + builder.getAdId(), Color.rgb(0xc6, 0x28, 0x28), play::onAdClick);
            play.onAdShow();
            afterPlay(ad, play::onAdTimeOver);
        }));
    }

    private interface Failure {
        void onFailed(int code, String message);
    }

    private static void load(String adId, Failure failure, Runnable loaded) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                failure.onFailed(ERROR_NO_AD_ID, "empty ad unit id");
            } else {
                loaded.run();
            }
        });
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Puts the ad's plain view into the parent; a click on it is the ad's click.
     */
    private static View show(ViewGroup parent, String label, int color, Runnable click) {
        TextView ad = new TextView(parent.getContext());
        ad.setText("AD: " + label);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> click.run());
        parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i(TAG, "showing " + label);
        return ad;
    }

    /**
     * After the play time, runs the ends in order, having taken the ad's view away first. An ad
     * that left the window meanwhile (its page was closed) ends silently.
     */
    private static void afterPlay(View ad, Runnable... ends) {
        handler.postDelayed(() -> {
            if (!ad.isAttachedToWindow()) {
                return;
            }
            ((ViewGroup) ad.getParent()).removeView(ad);
            for (Runnable end : ends) {
                end.run();
            }
        }, PLAY_TIME_MS);
    }
}
