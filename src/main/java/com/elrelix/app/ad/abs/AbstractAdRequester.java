/*
 * Base for per-type ad requesters, with a helper that builds an event of id, type, status name and
 * optional message and delivers it to one listener.
 */
package com.elrelix.app.ad.abs;

import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.intf.IAdRequester;
import com.elrelix.app.ad.utils.L;

import org.json.JSONObject;

/**
 * 广告请求器基类
 **/
public abstract class AbstractAdRequester implements IAdRequester {
    protected void refreshAdEvent(IAdEventListener listener, AdEvent status, String adId, String adType, String message) {
        try {
            JSONObject event = new JSONObject();
            event.put("id", adId);
            event.put("type", adType);
            event.put("status", status.name());
            // A null message leaves the key out; any failure while building or delivering is
            // logged, not thrown.
            if (message != null) {
                event.put("message", message);
            }
            listener.refreshEvent(event);
        } catch (Exception e) {
            L.error("refresh ad event error", e);
        }
    }
}
