/*
 * Vibrates the device for the request's duration, taken as milliseconds, and always answers with
 * an empty string.
 */
package com.elrelix.app.natives.handler;

import android.content.Context;
import android.os.Vibrator;

import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.ad.utils.L;
import com.elrelix.app.natives.intf.INativeFunctionHandler;

import org.json.JSONObject;

public class VibrateHandler implements INativeFunctionHandler {

    @Override
    public String handleRequest(JSONObject requestData) {
        Vibrator vibrator = (Vibrator) BaseGameApplication.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // optInt gives 0 when duration is missing or not a number, so such requests vibrate for
        // zero milliseconds.
        int duration = requestData.optInt("duration");
        L.debug("vibrate duration: " + duration);
        if(vibrator!=null){
            vibrator.vibrate(duration);
        }
        return "";
    }
}
