/*
 * Creates temporary .jpg files in the app's cache directories and decodes, then recycles, a bitmap
 * from a path, catching errors instead of throwing them.
 */
package app.file2

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import app.util.logError
import java.io.File
import java.io.IOException

object ImageFileUtils {

    //region file
    fun createTempImageFile(context: Context?): File {
        // On IOException the error is logged and a File with an empty path is returned instead of
        // the exception propagating.
        return try {
            File.createTempFile("IMG_", ".jpg", getOutputDir(context))
        } catch (e: IOException) {
            logError("getImageTempFile", e)
            File("")
        }
    }

    private fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    fun getOutputDir(context: Context?): File? {
        if (context == null) {
            return null
        }

        return if (isExternalStorageMounted()) context.externalCacheDir else context.cacheDir
    }

    fun recycleBitmap(path: String?): Boolean {
        // Returns false only if decoding or recycling throws; a missing or undecodable file
        // decodes to null and still returns true.
        return try {
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
                System.gc()
            }
            true
        } catch (e: Exception) {
            false
        }
    }
    //endregion
}
