// Stand-in for the wpn SDK core, which is not to be had here (see stubs/core/SplashLoader.java).
package core;

import android.content.Context;

public class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return instance;
    }

    public SplashLoader with(Context context) {
        return new SplashLoader(context);
    }
}
