/*
 * Provides the Cocos2d-x GL surface through a context-only constructor that adds no behaviour of
 * its own.
 */
package com.elrelix.app.ui;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's GL surface.
 */
public class GameGlSurfaceView extends Cocos2dxGLSurfaceView {
    public GameGlSurfaceView(Context context) {
        super(context);
    }
}
