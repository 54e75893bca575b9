/*
 * Dispatches JSON requests from the game's script side to native handlers and sends messages back
 * into the script. initFactory must run before jsCallJava, because it fills the table that maps
 * each function name to its handler. jsCallJava reads the request's function field, runs the
 * matching handler and returns its text. javaCallJs wraps a function and a message as JSON and
 * evaluates them as a call to window.tcgb.callback in the game activity.
 */
package com.elrelix.app.natives;

import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.intf.IGameActivity;
import com.elrelix.app.ad.utils.L;
import com.elrelix.app.natives.handler.ClipboardHandler;
import com.elrelix.app.natives.handler.ExitGameHandler;
import com.elrelix.app.natives.handler.NetworkHandler;
import com.elrelix.app.natives.handler.ToastHandler;
import com.elrelix.app.natives.handler.VibrateHandler;
import com.elrelix.app.natives.intf.INativeFunctionHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeFunctionFactory {
    public static final String GAME_STATUS = "game_status";
    public static final String GAME_SHOW = "onShow";
    public static final String GAME_HIDE = "onHide";
    private static final String SHOW_TOAST = "showToast";
    private static final String VIBRATE_SHORT = "vibrate";
    private static final String CLIPBOARD = "clipboard";
    private static final String NETWORK_TYPE = "network_type";
    private static final String EXIT_GAME = "exit_game";

    /**
     * Keyed by the function field of a request and filled only by initFactory; calling initFactory
     * again replaces the handlers with new instances.
     */
    private static Map<String, INativeFunctionHandler> handlers = new HashMap<>();

    public static void initFactory() {
        handlers.put(SHOW_TOAST, new ToastHandler());
        handlers.put(VIBRATE_SHORT, new VibrateHandler());
        handlers.put(CLIPBOARD, new ClipboardHandler());
        handlers.put(NETWORK_TYPE, new NetworkHandler());
        handlers.put(EXIT_GAME, new ExitGameHandler());
    }

    /**
     * 原生框架接受cocos消息
     */
    public static String jsCallJava(String requestJson) {
        L.info("js call java function: " + requestJson);
        // Stays empty when the JSON is malformed, lacks function, names no handler, or the handler
        // throws, since each of these cases skips the assignment below.
        String result = "";
        try {
            JSONObject requestData = new JSONObject(requestJson);
            String function = requestData.getString("function");
            INativeFunctionHandler nativeFunctionHandler = handlers.get(function);
            if (nativeFunctionHandler != null) {
                String response = nativeFunctionHandler.handleRequest(requestData);
                // A handler may return null, as ExitGameHandler does, so the caller always gets a
                // string.
                if (response == null) {
                    response = "";
                }
                result = response;
                L.error("java response js message: " + result);
            } else {
                L.error("unknown cocos request function: " + function);
            }
        } catch (Exception e) {
            L.error("js call java ad framework fail", e);
        }
        return result;
    }

    /**
     * 原生框架发送消息给cocos
     */
    public static void javaCallJs(String function, String message) {
        // 为了回调方便，采用{}面向对象的方式传递参数。例如：window.tcgb.callback({function:"game_status", message:"onHide"})
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", function);
            jsonObject.put("message", message);
            String jsonString = jsonObject.toString();
            IGameActivity gameActivity = ActivityManager.getInstance().getGameActivity();
            if(gameActivity!=null){
                // The JSON text is pasted directly in as the argument, so the callback receives an
                // object with function and message fields.
                gameActivity.evalString("window.tcgb.callback(" + jsonString + ")");
            }else{
                // With no game activity the message is dropped after logging, and nothing is
                // queued.
                L.error("java ad framework call js fail, cocos2dxActivity is null");
            }
        } catch (JSONException e) {
            L.error("java ad framework call js fail", e);
        }
    }
}
