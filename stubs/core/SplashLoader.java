// Stand-in for the wpn SDK core, an ad service that is not to be had here. It serves no real ads:
// on the main looper, a load builds a plain splash view inside a container, hands the container
// out to be put on screen, and reports the loaded ad; a slot with no unit id is an error.
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashLoader {
    public static final int ERROR_NO_UNIT_ID = 40001;

    private final Context context;

    SplashLoader(Context context) {
        this.context = context;
    }

    public void load(AdSlot slot, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getUnitId())) {
                listener.onError(ERROR_NO_UNIT_ID, "no unit id in the ad slot");
                return;
            }
            FrameLayout container = new FrameLayout(context);
            SplashAdResult ad = new SplashAdResult(context, slot.getUnitId());
            container.addView(ad.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.activateContainer(container, true);
            listener.onSplashAdLoad(ad);
        });
    }

    public interface Listener {
        void activateContainer(ViewGroup container, boolean isFull);

        void onError(int code, String errorInfo);

        void onSplashAdLoad(SplashAdResult ad);
    }
}
