/*
 * Builds a two-button prompt view from a layout and drawables looked up by name through ResUtils,
 * and finds the title and buttons by their tags. Both buttons report to onClick, which hides the
 * view and then calls the right or left listener set with setRightListener or setLeftListener; the
 * right listener also receives the value 1. show and hide only change visibility.
 */
package com.zn.playsdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import support.NetworkDialog;
import support.ResUtils;

public class ADTipNetworkDialogView extends RelativeLayout implements NetworkDialog, View.OnClickListener {
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;

    public NetworkDialog.RightClickListener rightListener;
    public NetworkDialog.LeftClickListener leftListener;

    public ADTipNetworkDialogView(Context context) {
        super(context);

        initView(context);
    }

    public ADTipNetworkDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ADTipNetworkDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {
        // Inflated without a parent, so the layout's own root params are dropped. The full-width,
        // wrap-content params below take their place.
        View rootView = LayoutInflater.from(context).inflate(ResUtils.getResourceId(context, "layout_zksdk_dialog_network_view"), null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // A missing or broken background drawable is only printed, and the view is still built
        // without it.
        try {
            Drawable drawable = Drawable.createFromXml(
                    getContext().getResources(),
                    ResUtils.getResourceId(getContext(), "bg_zksdk_view_networktipdialog")
            );

            rootView.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        addView(rootView, params);

        // These lookups must follow addView, since findViewWithTag only searches this view's
        // subtree. A missing tag leaves a null field, and the listener calls below then throw.
        leftButton = findViewWithTag("mNetworkTipDialogLeftBtn");
        rightButton = findViewWithTag("mNetworkTipDialogRightBtn");

        titleView = findViewWithTag("mNetworkTipDialogTv");

        // One listener serves both buttons. onClick tells them apart by the same tags.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        try {
            Drawable drawableLeft = Drawable.createFromXml(
                    getResources(),
                    ResUtils.getResourceId(getContext(), "bg_zksdk_view_networktipdialog_left_btn")
            );

            Drawable drawableRight = Drawable.createFromXml(
                    getResources(),
                    ResUtils.getResourceId(getContext(), "bg_zksdk_view_networktipdialog_right_btn")
            );

            leftButton.setBackground(drawableLeft);
            rightButton.setBackground(drawableRight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // swallow clicks so they don't reach views below the dialog
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setMessage(CharSequence message) {

    }

    /**
     * Resolves the string resource and passes it to the CharSequence overload.
     */
    public void setTitle(int stringResId) {
        setTitle(getResources().getString(stringResId));
    }

    public void setMessage(int stringResId) {
        setMessage(getResources().getString(stringResId));
    }

    /**
     * Sets the button label right away. The listener only runs on a later click.
     */
    public void setRightListener(String text, NetworkDialog.RightClickListener rightListener) {
        rightButton.setText(text);
        this.rightListener = rightListener;
    }

    public void setLeftListener(String text, NetworkDialog.LeftClickListener leftListener) {
        leftButton.setText(text);
        this.leftListener = leftListener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Uses GONE rather than INVISIBLE, so the hidden dialog takes no layout space.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        // Hidden before the listener runs, so a listener that calls show keeps the dialog visible.
        hide();

        if ("mNetworkTipDialogRightBtn".equals(tag)) {
            if (rightListener != null) {
                rightListener.onClick(this, 1);
            }
        } else if ("mNetworkTipDialogLeftBtn".equals(tag)) {
            if (leftListener != null) {
                leftListener.onClick(this);
            }
        }
    }
}
