/*
 * Answers with the second underscore-separated part of the lowercased network type name, so A_B
 * gives b; a name without an underscore throws, and jsCallJava then replies empty.
 */
package com.elrelix.app.natives.handler;

import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.natives.intf.INativeFunctionHandler;
import com.elrelix.app.natives.utils.NetworkUtil;

import org.json.JSONObject;

public class NetworkHandler implements INativeFunctionHandler {
    @Override
    public String handleRequest(JSONObject requestData) {
        return NetworkUtil.getNetworkType(BaseGameApplication.getApplication()).name().toLowerCase().split("_")[1];
    }
}
