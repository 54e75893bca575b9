package com.elrelix.app.natives.intf;

import org.json.JSONObject;

/**
 * Handles one native function requested by the game script; the answer goes back to the script.
 */
public interface INativeFunctionHandler {
    String handleRequest(JSONObject requestData);
}
