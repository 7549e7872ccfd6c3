package app.attachment2

import android.graphics.Bitmap
import android.util.LruCache

class MediaCache {
    companion object MediaCacheAccess {
        /**
         * With LruCache's default sizeOf each entry counts as 1, so both caps are entry counts.
         */
        val bitmapCache: LruCache<String, Bitmap> = LruCache(2 * 1024 * 1024)
        val byteCache: LruCache<String, ByteArray> = LruCache(4 * 1024 * 1024)

        fun clearAll() {
            bitmapCache.evictAll()
            byteCache.evictAll()
        }
    }

}
