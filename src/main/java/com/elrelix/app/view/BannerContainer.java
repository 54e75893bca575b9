package com.elrelix.app.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the banner ad at the bottom of the game.
 */
public class BannerContainer extends FrameLayout {
    public BannerContainer(Context context) {
        super(context);
    }
}
