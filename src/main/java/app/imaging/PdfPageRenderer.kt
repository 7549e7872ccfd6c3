/*
 * Renders every page of a PDF into a white-backed ARGB bitmap at 300 dpi with Android's
 * PdfRenderer and wraps each bitmap in an ImageInfo. Pages are opened and closed one at a time,
 * because PdfRenderer allows only one open page. Errors are logged instead of thrown, and the
 * pages rendered before a failure are still returned.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.scanner.ImageInfo
import app.util.logError
import java.io.File

class PdfPageRenderer {
    fun renderPdfPages(pdfPath: String): ArrayList<ImageInfo> {
        val result = ArrayList<ImageInfo>()
        var pfd: ParcelFileDescriptor? = null
        var renderer: PdfRenderer? = null
        var currentPage: PdfRenderer.Page? = null
        try {
            pfd = ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(pfd)
            val pageCount = renderer.pageCount
            for (i in 0 until pageCount) {
                val imageInfo = ImageInfo()
                val page = renderer.openPage(i)
                currentPage = page
                // Page sizes are in points (1/72 inch). For example, a page 595 points wide
                // becomes 595*300/72 = 2479 pixels after integer division.
                val width = page.width * 300 / 72
                val height = page.height * 300 / 72
                val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(image)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(image, 0f, 0f, null)

                imageInfo.bitmap = image
                imageInfo.bitmap!!.let {
                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
                page.close()
                currentPage = null
                result.add(imageInfo)
            }
        } catch (ex: Exception) {
            logError("Error on scanning pdf file", ex)
        } finally {
            // Closes a page left open when rendering threw partway through.
            currentPage?.close()
            // PdfRenderer takes ownership of the descriptor and closes it, so pfd is closed
            // directly only when the renderer was never created.
            if (renderer != null) renderer.close() else pfd?.close()
        }
        return result
    }
}
