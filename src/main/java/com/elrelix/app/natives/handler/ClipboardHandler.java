/*
 * Reads or writes the device clipboard for the script side. The action read returns the text of
 * the first clip item, and any other action stores message as plain text.
 */
package com.elrelix.app.natives.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.ad.utils.L;
import com.elrelix.app.natives.intf.INativeFunctionHandler;

import org.json.JSONObject;

public class ClipboardHandler implements INativeFunctionHandler {

    @Override
    public String handleRequest(JSONObject requestData) {
        try {
            ClipboardManager clipboard = (ClipboardManager) BaseGameApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // optString gives an empty string for a missing action, which falls through to a
                // write.
                String action = requestData.optString("action");
                if (TextUtils.equals(action, "read")) {
                    return readClipboard(clipboard);
                } else {
                    String message = requestData.optString("message");
                    writeClipboard(clipboard, message);
                }
            } else {
                L.warn("access clipboard fail, clipboardManager is null");
            }
        } catch (Exception exception) {
            L.error("access clipboard fail", exception);
        }
        // Writes and all failures answer with an empty string.
        return "";
    }

    private String readClipboard(ClipboardManager clipboard) {
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            // If the first item holds no text, getText returns null, and the resulting exception
            // is caught in handleRequest, which then answers empty.
            return item.getText().toString();
        }
        return "";
    }

    private void writeClipboard(ClipboardManager clipboard, String text) {
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clipData);
    }
}
