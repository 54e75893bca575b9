package support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

/**
 * Finds the app's own layouts and drawables by name, so library code needs no R class.
 */
public class ResUtils {
    /**
     * The XML of the app's layout, or else drawable, of that name.
     */
    public static XmlResourceParser getResourceId(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "layout", context.getPackageName());
        if (id == 0) {
            id = resources.getIdentifier(name, "drawable", context.getPackageName());
        }
        return resources.getXml(id);
    }
}
