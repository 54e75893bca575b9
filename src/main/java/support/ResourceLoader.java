/*
 * Opens a file from the app's assets and decodes it into a Drawable, through one instance created
 * lazily and shared by the whole process.
 */
package support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads drawables from the app's assets by file name.
 */
public class ResourceLoader {
    private static volatile ResourceLoader instance;
    private final Context context;

    private ResourceLoader(Context context) {
        // Keeps the application context rather than the caller's, so the shared instance does not
        // hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public static ResourceLoader getInstance(Context context) {
        // Double-checked locking on the volatile field creates the instance once; later calls with
        // any context get that first instance back.
        if (instance == null) {
            synchronized (ResourceLoader.class) {
                if (instance == null) {
                    instance = new ResourceLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null when the file is not in the assets.
     */
    public Drawable getDrawable(String file) {
        // Try-with-resources closes the stream whether decoding succeeds or not.
        try (InputStream in = context.getAssets().open(file)) {
            return Drawable.createFromStream(in, file);
        } catch (IOException e) {
            PlayLogger.getInstance().info("ResourceLoader", "asset not found: " + file);
            return null;
        }
    }
}
