/*
 * Finishes the game activity on its UI thread when the script asks to exit, and returns null,
 * which jsCallJava turns into an empty reply.
 */
package com.elrelix.app.natives.handler;

import android.app.Activity;

import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.utils.L;
import com.elrelix.app.natives.intf.INativeFunctionHandler;

import org.json.JSONObject;

public class ExitGameHandler implements INativeFunctionHandler {
    @Override
    public String handleRequest(JSONObject requestData) {
        // A missing game activity throws here, which jsCallJava catches and logs.
        Activity activity = ActivityManager.getInstance().getGameActivity().getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.debug("game notify exit");
                activity.finish();
            }
        });
        return null;
    }
}
