/*
 * Shows the request's message as a long toast on the game activity's UI thread and answers empty
 * at once, without waiting for the toast.
 */
package com.elrelix.app.natives.handler;

import android.widget.Toast;

import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.ad.intf.IGameActivity;
import com.elrelix.app.natives.intf.INativeFunctionHandler;

import org.json.JSONObject;

public class ToastHandler implements INativeFunctionHandler {

    @Override
    public String handleRequest(JSONObject requestData) {
        IGameActivity activity = ActivityManager.getInstance().getGameActivity();
        activity.runUIThread(new Runnable() {
            @Override
            public void run() {
                // Read inside the runnable; a missing message shows an empty toast, since
                // optString returns an empty string.
                String message = requestData.optString("message");
                Toast.makeText(BaseGameApplication.getApplication(), message, Toast.LENGTH_LONG).show();
            }
        });
        return "";
    }
}
