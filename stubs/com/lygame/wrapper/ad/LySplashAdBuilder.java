// Stand-in for the ly ad SDK, which is not to be had here (see stubs/com/lygame/wrapper/sdk/LySdk.java):
// what a splash ad load needs, the container it shows in and its unit id.
package com.lygame.wrapper.ad;

import android.view.ViewGroup;

public class LySplashAdBuilder {
    private final ViewGroup container;
    private final String adId;

    public LySplashAdBuilder(ViewGroup container, String adId) {
        this.container = container;
        this.adId = adId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getAdId() {
        return adId;
    }
}
