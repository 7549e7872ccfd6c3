/*
 * Decodes image files into Bitmaps, corrects their orientation from EXIF data and writes Bitmaps
 * back to disk in a chosen compression format. Decoding goes through BitmapFactory. Orientation is
 * then fixed either by the EXIF lookup and matrix transform here or by the imported
 * applyExifRotation helper. Every save path ends in writeBitmapToFile, which creates parent
 * directories and compresses into a stream. saveBitmapToFile may change the file extension to
 * match the format.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import imageformat.applyExifRotation
import imageformat.extensionOf
import imageformat.getFormat
import app.file2.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

typealias ImgFormat = Bitmap.CompressFormat

class ImageFileUtils {
    companion object ExifHelper {
        /**
         * An IOException while opening the file and a missing tag both give ORIENTATION_UNDEFINED,
         * which rotateBitmap treats as no change.
         */
        fun getExifOrientation(filePath: String): Int {
            var exif: ExifInterface
            try {
                exif = ExifInterface(filePath)
            } catch (ex: IOException) {
                return ExifInterface.ORIENTATION_UNDEFINED
            }
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        }
    }

    /**
     * Orientations that need no change return the same instance untouched; all others build a
     * matrix and redraw the bitmap with filtering.
     */
    private fun rotateBitmap(sourceBitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return sourceBitmap

            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            // A turn of -90 degrees is the same as a turn of 270.
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            // A vertical flip is made as a 180 degree turn followed by a horizontal mirror.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }

            // Transpose and transverse each combine a quarter turn with a horizontal mirror.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_UNDEFINED -> return sourceBitmap

            else -> return sourceBitmap
        }
        // On success the source is recycled, so callers must not use the bitmap they passed in. On
        // OutOfMemoryError the unrotated source is returned and stays usable.
        return try {
            val bmRotated = Bitmap.createBitmap(
                sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height,
                matrix, true
            )
            sourceBitmap.recycle()
            bmRotated
        } catch (e: OutOfMemoryError) {
            sourceBitmap
        }
    }

    /**
     * A null or empty path skips the EXIF read and returns the bitmap as it is.
     */
    fun rotateBitmapByExif(bitmap: Bitmap, filePath: String?): Bitmap =
        if(filePath.isNullOrEmpty())
           bitmap
        else
         getExifOrientation(filePath).let {
        rotateBitmap(bitmap, it)
    }

    fun decodeFile(imageFile: File) : Bitmap?
        = BitmapFactory.decodeFile(imageFile.absolutePath)

    fun decodeFileChecked(imageFile: File) : Bitmap
        = BitmapFactory
            .decodeFile(imageFile.absolutePath)
            .let { applyExifRotation(imageFile, it) }


    fun decodeFilePath(filePath: String) : Bitmap? =
        decodeFile(File(filePath))

    /**
     * Returns null for a null path or for a file BitmapFactory cannot decode; otherwise the
     * decoded bitmap goes through applyExifRotation.
     */
    fun decodeFileOrNull(filePath: String?) : Bitmap? =
        filePath?.let { decodeFile(File(it))?.let { bmp -> applyExifRotation(File(filePath), bmp) } }

    fun saveBitmapToFile(imageFile: File,
                         bitmap: Bitmap,
                         format: ImgFormat = imageFile.getFormat(),
                         quality: Int = 100): File {
        // If the format differs from the one implied by the file, the path is kept up to its last
        // dot and the format's extension is added. For example, /a/photo.png saved in another
        // format becomes /a/photo. followed by that format's extension.
        val outputFile = if(format == imageFile.getFormat())
            imageFile
        else
            File(imageFile.absolutePath.substringBeforeLast(".") + "." + format.extensionOf())
            // This runs whether or not the path changed, so the old file is removed before the new
            // one is written, even when they are the same file.
            imageFile.delete()
            writeBitmapToFile(outputFile, bitmap, format, quality)
        return outputFile
    }

    /**
     * Returns null without touching the disk when either the bitmap or the path is missing; the
     * quality stays at its default of 100.
     */
    fun saveBitmap(filePath: String?, bitmap: Bitmap?, format: ImgFormat): File? {
        if(bitmap == null || filePath.isNullOrEmpty()) {
            return null
        }
        val imageFile = File(filePath)
        return saveBitmapToFile(imageFile, bitmap, format)
    }

    /**
     * Missing parent directories are created first. flush and close run in finally, even if
     * compress throws.
     */
    fun writeBitmapToFile(imageFile: File, bitmap: Bitmap, format: ImgFormat = imageFile.getFormat(), quality: Int = 100) {
        if (imageFile.parentFile != null) {
            imageFile.parentFile!!.mkdirs()
        }
        var fos: FileOutputStream? = null

        try {
            fos = FileOutputStream(imageFile.absolutePath)
            bitmap.compress(format, quality, fos)
        } finally {
            if (fos != null) {
                fos.flush()
                fos.close()
            }
        }
    }

    /**
     * Always writes JPEG, whatever fileSuffix says, to a uniquely named temp file in the output
     * directory. Returns an empty string when FileUtils.getOutputDir gives null.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap, filePrefix: String = "IMG_", fileSuffix: String = ".jpg"): String {
        val outputDir = FileUtils.getOutputDir(context)
            ?:return ""
        val tempFile = File.createTempFile(filePrefix, fileSuffix, outputDir)
        return if (tempFile!=null) {
            writeBitmapToFile(tempFile, bitmap, ImgFormat.JPEG)
            tempFile.path
        } else ""
    }
}
