// Stand-in for the Cocos engine's JavaScript bridge: there is no JS engine here, so each script
// that Java sends to JS is logged, and the start prints it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
