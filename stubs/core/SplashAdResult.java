// Stand-in for the wpn SDK core, which is not to be had here (see stubs/core/SplashLoader.java):
// a loaded splash ad. Its plain view reports the show once it is on screen, a click on the
// ad and one on its skip button, and the time over after COUNTDOWN_MS; abandon takes it away.
package core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAdResult {
    public static final int TYPE_SPLASH = 1;
    public static final long COUNTDOWN_MS = 3000;

    private final String adId;
    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Interaction interaction;

    SplashAdResult(Context context, String adId) {
        this.adId = adId;
        view = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("AD: splash " + adId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x00, 0x69, 0x5c));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> {
            if (interaction != null) {
                interaction.onAdClicked(view, TYPE_SPLASH);
            }
        });
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.rgb(0xff, 0xca, 0x28));
        skip.setTag("skip");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (interaction != null) {
                interaction.onAdSkip();
            }
        });
        view.addView(ad);
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (interaction != null) {
                        interaction.onAdShow(view, TYPE_SPLASH);
                    }
                });
                handler.postDelayed(() -> {
                    if (interaction != null) {
                        interaction.onAdTimeOver();
                    }
                }, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public String getAdId() {
        return adId;
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(Interaction interaction) {
        this.interaction = interaction;
    }

    public void abandon(String reason) {
        Log.i("SplashAdResult", "abandoned " + adId + ": " + reason);
        handler.removeCallbacksAndMessages(null);
        interaction = null;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface Interaction {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
