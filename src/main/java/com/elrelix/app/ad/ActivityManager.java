/*
 * Keeps a process-wide singleton with weak references to the current game activity and splash
 * activity, so ad code can reach them without keeping them alive. Each put replaces the previous
 * reference. Each get returns null before the first put, or once the activity has been collected.
 */
package com.elrelix.app.ad;

import com.elrelix.app.ad.intf.IGameActivity;
import com.elrelix.app.ui.SplashActivity;

import java.lang.ref.WeakReference;

/**
 * Activity管理器
 * 1.持有游戏activity与开屏activity的弱引用
 **/
public class ActivityManager {
    private static volatile ActivityManager activityManager;
    private WeakReference<IGameActivity> gameActivityWeakReference;
    private WeakReference<SplashActivity> splashActivityWeakReference;

    /**
     * The volatile field lets threads that read outside the lock see the finished instance. The
     * second null check stops two threads that both passed the first check from each building one.
     */
    public static ActivityManager getInstance() {
        if (activityManager == null) {
            synchronized (ActivityManager.class) {
                if (activityManager == null) {
                    activityManager = new ActivityManager();
                }
            }
        }
        return activityManager;
    }

    private ActivityManager() {
    }

    public void putGameActivity(IGameActivity activity) {
        if (gameActivityWeakReference != null) {
            gameActivityWeakReference.clear();
        }
        gameActivityWeakReference = new WeakReference<>(activity);
    }

    public IGameActivity getGameActivity() {
        return gameActivityWeakReference != null ? gameActivityWeakReference.get() : null;
    }

    public void putSplashActivity(SplashActivity activity){
        if (splashActivityWeakReference != null) {
            splashActivityWeakReference.clear();
        }
        splashActivityWeakReference = new WeakReference<>(activity);
    }
    public SplashActivity getSplashActivity(){
        return splashActivityWeakReference != null ? splashActivityWeakReference.get() : null;
    }

}
