package com.elrelix.app.ad.intf;

import org.json.JSONObject;

/**
 * Receives every ad event (id, type, status, message) that a provider or requester reports.
 */
public interface IAdEventListener {
    void refreshEvent(JSONObject event);
}
