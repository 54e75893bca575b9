package com.elrelix.app.ad.intf;

/**
 * Told by an ad provider once its SDK has finished initialising.
 */
public interface AdProviderInitCallback {
    void initComplete();
}
