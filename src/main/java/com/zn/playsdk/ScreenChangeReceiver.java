/*
 * Tracks whether the screen is landscape. On each broadcast, or when updateOrientation is called,
 * it reads the orientation from the given context's configuration into the landscape field.
 * onReceive also logs the result and, if a listener is set, passes it the landscape flag and the
 * display's current rotation. A single shared instance is reached through getInstance.
 */
package com.zn.playsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import support.PlayLogger;

public class ScreenChangeReceiver extends BroadcastReceiver {

    /**
     * Last orientation read. It stays false until updateOrientation or onReceive runs.
     */
    public boolean landscape = false;

    public OnChangeListener listener;

    /**
     * The instance is created when this holder class is first used. The constructor stays public,
     * so other instances can still be made.
     */
    public static class InstanceHolder {
        public static ScreenChangeReceiver instance = new ScreenChangeReceiver();

        public static ScreenChangeReceiver getInstance() {
            return instance;
        }
    }

    // 判断是横屏模式还是竖屏模式
    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // 获取真实的屏幕大小
    public static Point getRealScreenSize(Context context) {
        // Returns null when the context is null or no window manager is available. Otherwise it
        // returns the full display size from getRealSize, which does not subtract the system bars.
        Point outPoint = null;

        if (context != null) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            if (wm != null) {
                outPoint = new Point();

                wm.getDefaultDisplay().getRealSize(outPoint);
            } else {
                PlayLogger.getInstance().debug("ScreenChangeReceiver", "devices error, please check");
            }
        }

        return outPoint;
    }

    public ScreenChangeReceiver() {
    }

    public static ScreenChangeReceiver getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void updateOrientation(Context context) {
        landscape = isLandscapeMode(context);

        getRealScreenSize(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        landscape = isLandscapeMode(context);

        getRealScreenSize(context);

        PlayLogger.getInstance().info("ScreenChangeReceiver", "isLandscape: " + landscape);

        // 通知外部 横竖屏变化
        if (null != listener) {
            // The second argument is the display rotation, one of the Surface.ROTATION_ constants,
            // not the configuration orientation.
            listener.onChange(landscape, getRotation2(context));
        }
    }

    /**
     * Returns the current display rotation (Surface.ROTATION_0 to Surface.ROTATION_270).
     */
    public int getRotation2(Context context) {
        // Uses the passed context's window manager, unlike getRealScreenSize, which goes through
        // the application context.
        Display dis = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int angle = dis.getRotation();

        PlayLogger.getInstance().debug("lwp", "手机屏幕的 angle 是多少 " + angle);

        return angle;
    }

    public interface OnChangeListener {
        void onChange(boolean isLandscape, int orientation);
    }
}
