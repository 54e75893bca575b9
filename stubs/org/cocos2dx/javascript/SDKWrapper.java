// Stand-in for the Cocos project's SDKWrapper: it only keeps the game's GL view.
package org.cocos2dx.javascript;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        glSurfaceView = view;
    }
}
