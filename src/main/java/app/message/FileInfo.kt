/*
 * Describes a file by name, size, content type and path. The type checks compare exact strings:
 * JPEG and PNG count as images, and PDF can also be previewed.
 */
package app.message

import android.view.View

class FileInfo(
    val name: String,
    var size: Long,
    private val contentType: String,
    val path: String
) {
    var clickListener: View.OnClickListener? = null

    fun isJpeg(): Boolean = contentType == "image/jpeg"

    fun isPreviewable(): Boolean = isImage || contentType == "application/pdf"

    val isImage: Boolean
        get() = contentType == "image/jpeg" || contentType == "image/png"

}
