package com.elrelix.app.ad.intf;

import java.util.List;

/**
 * Handles one ad type. Results go to every listener in the list passed to each call.
 */
public interface IAdRequester {
    /**
     * request ad
     * @param adUnitId ad unit id
     * @param adEventListeners refresh ad listeners
     */
    void requestAd(String adUnitId, List<IAdEventListener> adEventListeners);

    /**
     * show ad
     */
    void showAd(String adUnitId, List<IAdEventListener> adEventListeners);

}
