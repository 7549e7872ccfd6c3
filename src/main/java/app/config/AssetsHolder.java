package app.config;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Keeps the application context's AssetManager so no Activity is retained.
 */
public class AssetsHolder {
    private static AssetManager assets;

    public static void init(Context context) {
        assets = context.getApplicationContext().getAssets();
    }
}
