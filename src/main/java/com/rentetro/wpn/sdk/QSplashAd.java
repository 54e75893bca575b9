/*
 * Wraps the SDK splash load in a two-stage callback flow. init checks its arguments and then loads
 * the slot through AdSdkManager; container and error callbacks go straight to the caller's
 * SplashAdListener. When an ad arrives, it is stored, an interaction relay is attached, and
 * onSplashAdLoad receives this wrapper. The relay reads interactionListener at each event, so a
 * listener set after loading still gets later clicks, shows, skips and timeouts.
 */
package com.rentetro.wpn.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import core.LogUtil;
import core.AdSdkManager;
import core.SplashLoader;
import core.AdSlot;
import core.SplashAdResult;

/**
 * 开屏广告
 */
public class QSplashAd {
    public AdInteractionListener interactionListener;
    public QAdLoader.SplashAdListener splashListener;
    /**
     * Null until an ad loads. Until then getShowingAdId returns null and abandonAd does nothing,
     * while getSplashView needs it set.
     */
    public SplashAdResult splashAd;

    public QSplashAd() {
        this.splashListener = null;
        this.interactionListener = null;
    }

    /**
     * 放弃广告
     */
    public void abandonAd(String reason) {
        if (this.splashAd != null) {
            this.splashAd.abandon(reason);
        }
    }

    /**
     * 当前正在展示的广告id
     */
    public String getShowingAdId() {
        return this.splashAd == null ? null : this.splashAd.getAdId();
    }

    /**
     * 获取开屏view
     */
    public View getSplashView() {
        return this.splashAd.getView();
    }

    /**
     * 加载开屏广告
     *
     * @param ctx           上下文
     * @param slot          广告参数
     * @param splashLoadListener 监听
     */
    public void init(Context ctx, AdSlot slot, QAdLoader.SplashAdListener splashLoadListener) {
        // Bad arguments only log a warning and return, so no listener callback ever fires.
        if (!checkParams(ctx, slot, splashLoadListener)) {
            return;
        }
        this.splashListener = splashLoadListener;

        AdSdkManager.getInstance().with(ctx).load(slot, new SplashLoader.Listener() {

            @Override
            public void activateContainer(ViewGroup container, boolean isFull) {
                splashListener.activateContainer(container, isFull);
            }

            @Override
            public void onError(int code, String errorInfo) {
                splashListener.onError(code, errorInfo);
            }

            @Override
            public void onSplashAdLoad(SplashAdResult ad) {
                // Stored before the caller is told, so getSplashView and getShowingAdId work
                // inside onSplashAdLoad.
                splashAd = ad;
                ad.setInteractionListener(new SplashAdResult.Interaction() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Checked per event, so events that arrive before a listener is set are
                        // dropped.
                        if (QSplashAd.this.interactionListener != null) {
                            QSplashAd.this.interactionListener.onAdClicked(view, type);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (QSplashAd.this.interactionListener != null) {
                            QSplashAd.this.interactionListener.onAdShow(view, type);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (QSplashAd.this.interactionListener != null) {
                            QSplashAd.this.interactionListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (QSplashAd.this.interactionListener != null) {
                            QSplashAd.this.interactionListener.onAdTimeOver();
                        }
                    }
                });
                // Passes the wrapper, not the SDK result.
                splashListener.onSplashAdLoad(QSplashAd.this);
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Checks stop at the first null, so only one warning is logged: a null ctx with a null slot
     * logs only the context warning.
     */
    public final boolean checkParams(Context ctx, AdSlot slot, QAdLoader.SplashAdListener splashLoadListener) {
        if (ctx == null) {
            LogUtil.warn("QSplashAd", "context is null");
            return false;
        } else if (slot == null) {
            LogUtil.warn("QSplashAd", "slot is null");
            return false;
        } else if (splashLoadListener == null) {
            LogUtil.warn("QSplashAd", "listener is null");
            return false;
        }
        return true;
    }

    /**
     * Receives events relayed from the loaded ad; set it through setSplashInteractionListener.
     */
    public interface AdInteractionListener {
        /**
         * 广告被点击的回调
         */
        void onAdClicked(View view, int type);

        /**
         * 广告显示时的回调
         */
        void onAdShow(View view, int type);

        /**
         * 广告跳过的回调
         */
        void onAdSkip();

        /**
         * 广告时间结束回调
         */
        void onAdTimeOver();
    }
}
