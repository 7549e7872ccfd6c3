package app.attachment2

import android.graphics.Bitmap
import android.util.LruCache

class MediaCache {
    companion object MediaCacheAccess {
        /**
         * Each entry is measured by its size in bytes, so both caps are byte totals.
         */
        val bitmapCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(2 * 1024 * 1024) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
        val byteCache: LruCache<String, ByteArray> = object : LruCache<String, ByteArray>(4 * 1024 * 1024) {
            override fun sizeOf(key: String, value: ByteArray): Int = value.size
        }

        fun clearAll() {
            bitmapCache.evictAll()
            byteCache.evictAll()
        }
    }

}
