/*
 * Restyles the network prompt as a centred alert with larger title text and wider margins.
 * withLeftButton and withRightButton can be chained to set each button's label and listener.
 */
package com.zn.playsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.DimenUtils;
import support.NetworkDialog;

public class AdAlertDialog extends ADTipNetworkDialogView {
    public AdAlertDialog(Context context) {
        // Every constructor ends in the three-argument one, so the restyling runs once after the
        // base view is built.
        this(context, null);
    }

    public AdAlertDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdAlertDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TextView title = getTitle();
        // The cast requires the title's parent in the inflated layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        // Margins are given in dp and turned into pixels for this device's density.
        layoutParams.leftMargin =  DimenUtils.dp2px(context, 17.0F);
        layoutParams.rightMargin =  DimenUtils.dp2px(context, 16.0F);
        layoutParams.topMargin =  DimenUtils.dp2px(context, 22.0F);

        title.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes scaled pixels, so 18 follows the user's font
        // scale.
        title.setTextSize(18.0F);
    }

    public AdAlertDialog withLeftButton(String text, NetworkDialog.LeftClickListener leftListener) {
        setLeftListener(text, leftListener);
        return this;
    }

    public AdAlertDialog withRightButton(String text, NetworkDialog.RightClickListener rightListener) {
        setRightListener(text, rightListener);
        return this;
    }

}
