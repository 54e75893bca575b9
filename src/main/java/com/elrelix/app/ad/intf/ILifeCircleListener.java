/*
 * Callbacks an activity forwards to a listener: the current activity, resume and pause, activity
 * and permission results, and back presses.
 */
package com.elrelix.app.ad.intf;

import android.app.Activity;
import android.content.Intent;

public interface ILifeCircleListener {
    void setCurrentActivity(Activity currentActivity);
    void onResume();
    void onPause();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onBackPressed();
}
