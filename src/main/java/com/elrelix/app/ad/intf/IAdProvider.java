package com.elrelix.app.ad.intf;

import com.elrelix.app.ad.AdProducer;

import org.json.JSONObject;

/**
 * Contract for an ad backend. It initialises the SDK, loads and shows ads by unit id and type, and
 * sends ad events to the registered listeners.
 */
public interface IAdProvider {
    /**
     * get ad type
     * @return see @AdProducer
     */
    AdProducer getProducer();

    /**
     * init ad sdk
     * @param initCallback is init ad sdk success, see AdProviderInitCallback
     */
    void initAdSdk(AdProviderInitCallback initCallback);

    /**
     *
     * @return get banner height
     */
    int getBannerHeight();

    /**
     * request ad
     * @param requestInfo request info
     */
    void loadAd(JSONObject requestInfo);

    /**
     * show ad
     */
    void showAd(String adUnitId, String advertType);

    /**
     * register ad event listener
     * @param listener listener
     */
    void registerAdEventListener(IAdEventListener listener);

    /**
     * un register ad event listener
     * @param listener listener
     */
    void unregisterAdEventListener(IAdEventListener listener);

    /**
     * on game activity destroy
     */
    void destroy();
}
