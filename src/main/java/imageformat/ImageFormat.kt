package imageformat

import android.graphics.Bitmap
import app.imaging.ImageFileUtils
import java.io.File
import java.util.Locale

/**
 * The compress format that an image file's extension names; JPEG for any other extension.
 */
fun File.getFormat(): Bitmap.CompressFormat = when (extension.lowercase(Locale.ROOT)) {
    "png" -> Bitmap.CompressFormat.PNG
    "webp" -> Bitmap.CompressFormat.WEBP
    else -> Bitmap.CompressFormat.JPEG
}

/**
 * The file extension, without the dot, of a compress format.
 */
fun Bitmap.CompressFormat.extensionOf(): String = when (this) {
    Bitmap.CompressFormat.PNG -> "png"
    Bitmap.CompressFormat.JPEG -> "jpg"
    else -> "webp"
}

/**
 * The bitmap decoded from imageFile, turned upright by the file's EXIF orientation.
 */
fun applyExifRotation(imageFile: File, bitmap: Bitmap): Bitmap =
    ImageFileUtils().rotateBitmapByExif(bitmap, imageFile.absolutePath)
