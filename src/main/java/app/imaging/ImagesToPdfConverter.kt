/*
 * Builds a PDF from a list of image files, with one A4 page per image, using the pdfbox Android
 * port. combineImagesIntoPdf chooses the page builder by quality. Exactly 1 embeds each file as it
 * is, keeps its aspect ratio and centres it. Any other value re-encodes the image as JPEG at that
 * quality and stretches it over the whole page. All pages go into one document, which is saved to
 * the target path at the end.
 */
package app.imaging

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import android.graphics.BitmapFactory
import app.util.logPlain
import java.io.File
import java.io.IOException

class ImagesToPdfConverter {
    /**
     * Embeds the file through PDImageXObject.createFromFile and fits it inside A4. An empty path
     * adds no page.
     */
    @Throws(IOException::class)
    private fun addImageAsNewPage(doc: PDDocument, imagePath: String) {
        logPlain("addImageAsNewPage: $imagePath")
        if (imagePath.isEmpty())
            return
        val image = PDImageXObject.createFromFile(imagePath, doc)

        val pageSize = PDRectangle.A4

        val imageWidth = image.width
        val imageHeight = image.height

        // Размеры страницы
        val pageWidth = pageSize.width.toFloat()
        val pageHeight = pageSize.height.toFloat()

        // Расчёт масштаба с сохранением пропорций
        val scale = (pageWidth / imageWidth).coerceAtMost(pageHeight / imageHeight)

        // Размеры изображения на странице после масштабирования
        val scaledWidth = imageWidth * scale
        // Example: a 1000x2000 image on A4 (about 595x842 points) gets scale min(0.595, 0.421) =
        // 0.421. It is drawn about 421x842 with x about 87 and y 0.
        val scaledHeight = imageHeight * scale

        // Центрирование изображения на странице
        val x = (pageWidth - scaledWidth) / 2f
        val y = (pageHeight - scaledHeight) / 2f

        val page = PDPage(pageSize)

        // Начинаем контентный поток страницы
        doc.addPage(page)
        // PDF coordinates start at the lower-left corner, so y is measured from the bottom of the
        // page.
        PDPageContentStream(doc, page ).use { cs ->
            cs.drawImage(image, x, y, scaledWidth, scaledHeight)
        }
        logPlain("combineImagesIntoPDF: $imagePath")
    }

    /**
     * Stretches the image over the whole page, ignoring aspect ratio; quality goes to
     * JPEGFactory.createFromImage.
     */
    @Throws(IOException::class)
    private fun addScaledImageAsNewPage(pdfDoc: PDDocument, imagePath: String, quality: Float) {
        logPlain("combineImagesIntoPDF::addWidedImageAsNewPageWithQuality:$imagePath $quality")
        if (imagePath.isEmpty())
            return
        val pageSize = PDRectangle.A4
        val page = PDPage(pageSize)
        // An image that cannot be decoded throws here and ends the whole combine call.
        val bitmap = BitmapFactory.decodeFile(imagePath)
            ?: throw IOException("Cannot decode image: $imagePath")
        val image = JPEGFactory.createFromImage(pdfDoc, bitmap, quality)
        pdfDoc.addPage(page)

        PDPageContentStream(pdfDoc, page).use { cs ->
            cs.drawImage(image, 0f, 0f, pageSize.width.toFloat(), pageSize.height.toFloat())
        }
    }

    /**
     * Any existing file at pdfPath is deleted first. If a page throws, save is never reached, so
     * no output file remains.
     */
    @Throws(IOException::class)
    fun combineImagesIntoPdf(pdfPath: String,
                             inputFiles: List<String>,
                             quality: Float) {
        val fl = File(pdfPath)
        if (fl.exists()) {
            fl.delete()
        }

        PDDocument().use { doc ->
            inputFiles.forEach() { filePath ->
                when(quality) {
                    // Quality is compared for exact equality, so a value such as 0.999f takes the
                    // JPEG re-encoding path.
                    1f -> addImageAsNewPage(doc, filePath)
                    else -> addScaledImageAsNewPage(doc, filePath, quality)
                }
            }
            doc.save(pdfPath)
            doc.close()
        }
    }
}
