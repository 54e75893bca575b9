/*
 * Provider with no ad SDK behind it: each load request gets an immediate load_fail event, while
 * init and show do nothing.
 */
package com.elrelix.app.ad;

import com.elrelix.app.ad.abs.AbstractAdProvider;
import com.elrelix.app.ad.intf.AdProviderInitCallback;

import org.json.JSONObject;

/**
 * 空的广告实现者，不接入广告sdk
 */
public class EmptyAdProvider extends AbstractAdProvider {
    @Override
    protected void initAdRequester() {

    }

    @Override
    public void initAdSdk(AdProviderInitCallback callback) {

    }

    @Override
    public void loadAd(JSONObject jsonObject) {
        replyLoadAdFail(jsonObject, "ad function disabled");
    }

    @Override
    public void showAd(String adId, String type) {

    }
}
