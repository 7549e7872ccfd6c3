package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Bitmap store addressed by string keys; keys() lists stored entries.
 */
public interface BitmapCache {

    Bitmap get(String key);

    boolean put(String key, Bitmap bitmap);

    Bitmap remove(String key);

    Collection<String> keys();

}
