package ocr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.documentFile.DocumentFile
import retrofit2.Call
import java.io.File

/**
 * Shows the attachment an OCR entry was read from, in the container view of the screen: the page
 * the OCR used for a PDF, or the picture itself for an image attachment.
 */
class OcrVerifyView(private val activity: Activity, private val containerId: Int) {
    private var pdfFile: File? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private var bitmap: Bitmap? = null

    /**
     * Loads attachment attachmentId of entry entryId; page counts from 1 and is kept within the
     * document's pages.
     */
    fun setup(entryId: Int, attachmentId: Int?, page: Int?) {
        if (attachmentId == null) return
        object : RestRequest<DocumentFile>() {
            override fun createCall(): Call<DocumentFile> =
                BaseApplication.getSessionState().documentFileApi.getById(attachmentId)
        }.execute { file -> show(entryId, file, page ?: 1) }
    }

    private fun show(entryId: Int, file: DocumentFile?, page: Int) {
        val content = file?.Content ?: return
        if (activity.isFinishing) return
        val bytes = Base64.decode(content, Base64.DEFAULT)
        val image = if (file.ContentType?.contains("pdf", true) == true || file.Name?.endsWith(".pdf", true) == true) {
            renderPdfPage(entryId, bytes, page)
        } else {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: return
        bitmap = image
        val container = activity.findViewById<ViewGroup>(containerId) ?: return
        val imageView = ImageView(activity)
        imageView.adjustViewBounds = true
        imageView.setImageBitmap(image)
        container.removeAllViews()
        container.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun renderPdfPage(entryId: Int, bytes: ByteArray, page: Int): Bitmap? {
        // PdfRenderer reads from a seekable file, so the attachment is written to the cache first.
        val file = File(activity.cacheDir, "ocr_attachment_$entryId.pdf")
        file.writeBytes(bytes)
        pdfFile = file
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        fileDescriptor = descriptor
        val pdfRenderer = PdfRenderer(descriptor)
        renderer = pdfRenderer
        if (pdfRenderer.pageCount == 0) return null
        val pdfPage = pdfRenderer.openPage((page - 1).coerceIn(0, pdfRenderer.pageCount - 1))
        // Twice the page size in points, so the text stays readable when zoomed to the screen width.
        val result = Bitmap.createBitmap(pdfPage.width * 2, pdfPage.height * 2, Bitmap.Config.ARGB_8888)
        result.eraseColor(Color.WHITE)
        pdfPage.render(result, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        pdfPage.close()
        return result
    }

    /** Closes the PDF, frees the picture and removes the cached file. */
    fun release() {
        renderer?.close()
        renderer = null
        fileDescriptor?.close()
        fileDescriptor = null
        bitmap?.recycle()
        bitmap = null
        pdfFile?.delete()
        pdfFile = null
    }
}
