package support;

import android.content.Context;

public class DimenUtils {
    /**
     * Density-independent pixels to pixels, rounded to the nearest.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
