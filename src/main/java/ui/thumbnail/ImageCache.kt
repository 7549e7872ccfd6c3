/*
 * Serves square thumbnails keyed by guid for a RecyclerView. On a cache miss, it returns an
 * optional placeholder and starts a download. The download decodes the image, crops it to a 340
 * square and stores it in the entry. It then asks the adapter to redraw the item's position, so
 * the next getBitmap call returns the cached bitmap.
 */
package ui.thumbnail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseApplication
import app.binding.ResourceUtils.getDrawableById
import app.network.RestTaskCallback
import app.support.ImageUtils
import app.ui.grid.ImageEntry
import okhttp3.ResponseBody

class ImageCache(val recyclerView: RecyclerView? = null) {

    private var photos = HashMap<String, ImageEntry>()


    private fun loadPhoto(bitmapPhoto: ImageEntry, guid: String, position: Int) {
        // Marking the entry active before enqueueing stops repeated getBitmap calls from starting
        // duplicate downloads.
        bitmapPhoto.active = true
        BaseApplication.getSessionState().documentFileApi.downloadFile(guid).enqueue(object : RestTaskCallback<ResponseBody>() {

            override fun onSuccess(result: ResponseBody) {
                try {
                    bitmapPhoto.bitmap =
                        ImageUtils().extractSquareThumbnail(result.use { BitmapFactory.decodeStream(it.byteStream()) }, 340)
                    bitmapPhoto.active = false
                    // The refresh is posted to the RecyclerView's thread, not run in the network
                    // callback.
                    recyclerView?.post {
                        refreshItem(position)
                    }
                } catch (ex: Exception) {
                    // Clearing both flags lets a later getBitmap call retry the download.
                    bitmapPhoto.bitmap = null
                    bitmapPhoto.active = false
                }

            }

            private fun refreshItem(position: Int) {
                recyclerView?.adapter?.notifyItemChanged(position)
            }
        })
    }

    /**
     * Returns the live map, so a caller can keep it and pass it back as cacheData.
     */
    fun getPhotoCache(): HashMap<String, ImageEntry> {
        return photos
    }

    fun getBitmap(guid: String?, position: Int, @DrawableRes placeholderIconResID: Int?, cacheData: HashMap<String, ImageEntry>?): Bitmap? {
        if (guid.isNullOrEmpty())
            return null
        if( cacheData != null )
            // A non-null cacheData replaces this cache's own map entirely.
            photos = cacheData
        var entry: ImageEntry
        if (photos.containsKey(guid)) {
            entry = photos[guid]!!
            if (!entry.active && entry.bitmap != null)
                return entry.bitmap!!
        } else {
            entry = ImageEntry()
            entry.active = false
            photos[guid] = entry
        }
        // This branch covers a new entry or one whose earlier decode failed. Entries that are
        // already downloading are left alone.
        if (!entry.active && entry.bitmap == null) {
            loadPhoto(entry, guid, position)
        }
        var bitmap: Bitmap? = null
        // Without a placeholder resource, a miss returns null.
        if (placeholderIconResID != null) {
            val drawable = getDrawableById(placeholderIconResID)
            bitmap = drawable.toBitmap()
        }

        return bitmap
    }
}
