package app.documentscanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.crop.CameraScreenFragment
import app.crop.CropScreenFragment
import app.crop.PdfViewerFragment
import app.crop.PickFileFragment
import app.crop.ScanResultFragment
import app.file2.FileUtils
import app.imaging.ImagesToPdfConverter
import app.scanner.DocumentScannerError
import app.scanner.DocumentScannerViewModel
import app.util.logError
import app.viewer.IdRes as ViewerIds
import com.talronor.erpxt.mbr.R
import java.io.File
import java.io.IOException
import org.opencv.android.OpenCVLoader
import s2.IdRes as ResultIds

/**
 * Host of the scan screens (app/crop). It starts on the camera, or on the file picker when started
 * with "onlyPickFileMode"; a photo or picked image goes to the result screen (pages, crop, rotate,
 * colour), whose "save" joins the pages into one PDF; a picked PDF is taken as it is. The PDF's
 * path goes back to the caller as "pdfDocumentPath" with RESULT_OK (see ScanFileContract).
 */
abstract class ScanBaseActivity : AppCompatActivity() {

    /** The activity's layout; 0 takes the scanner's own (a fragment and a preview container). */
    abstract val layoutResId: Int

    /** Tells the user what went wrong. */
    abstract fun onScannerError(error: DocumentScannerError)

    private val viewModel: DocumentScannerViewModel by viewModels()
    private var pickingFileMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the crop and colour tools run on OpenCV, picked files too (the camera's analyzer loads it as well)
        OpenCVLoader.initDebug()
        pickingFileMode = intent.getBooleanExtra("onlyPickFileMode", false)
        setContentView(if (layoutResId != 0) layoutResId else R.layout.scanner_activity)
        // the screens' menus (torch; crop, rotate, colours, delete) live in the toolbar
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        if (intent.getBooleanExtra("isImmersiveModeOn", false)) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
        supportFragmentManager.addOnBackStackChangedListener {
            // the preview of the pages shows again when the crop screen is left
            if (supportFragmentManager.backStackEntryCount == 0) setPreviewVisible(true)
        }
        if (savedInstanceState == null) showFirstScreen()
    }

    fun isPickingFileMode(): Boolean = pickingFileMode

    fun onErrorOccurred(error: DocumentScannerError) {
        onScannerError(error)
    }

    /** A photo was taken: its page joins the result screen. */
    fun refreshViewer() {
        showScreen(ScanResultFragment())
    }

    /** A picked image was loaded. */
    fun onImagesReady() {
        showScreen(ScanResultFragment())
    }

    fun onCropRequested(imageIndex: Int) {
        setPreviewVisible(false)
        supportFragmentManager.beginTransaction()
            .replace(ViewerIds.fragmentContainer, CropScreenFragment.newInstance(imageIndex))
            .addToBackStack(CropScreenFragment.TAG)
            .commit()
    }

    /** Back from the result screen: to the camera for another page, or out of the file picker. */
    fun onBackRequested() {
        if (pickingFileMode) {
            finish()
            return
        }
        showFirstScreen()
    }

    fun onSaveRequested() {
        val paths = if (viewModel.hasImages()) viewModel.getImagePaths().filter { it.isNotEmpty() } else emptyList()
        if (paths.isEmpty()) {
            onScannerError(DocumentScannerError.invalidImage())
            return
        }
        viewModel.saveModifiedItems()
        val pdf = File(FileUtils.getOutputDir(this) ?: cacheDir, "scan_${System.currentTimeMillis()}.pdf")
        try {
            ImagesToPdfConverter().combineImagesIntoPdf(pdf.path, paths, 1f)
        } catch (e: IOException) {
            logError("onSaveRequested", e)
            onScannerError(DocumentScannerError.anyException(e))
            return
        }
        finishWithPdf(pdf.path)
    }

    /** A PDF was picked: it is the document. */
    fun onPdfSelected(path: String) {
        finishWithPdf(path)
    }

    fun showPdf(path: String) {
        showScreen(PdfViewerFragment.newInstance(path))
    }

    fun openPdf(path: String) {
        finishWithPdf(path)
    }

    fun onPdfPathEmpty() {
        onScannerError(DocumentScannerError.invalidImage())
    }

    /** The scan ends without a document. */
    fun onScanFinished() {
        finish()
    }

    private fun finishWithPdf(path: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("pdfDocumentPath", path))
        finish()
    }

    private fun showFirstScreen() {
        showScreen(if (pickingFileMode) PickFileFragment.newInstance(true) else CameraScreenFragment.newInstance())
    }

    private fun showScreen(fragment: Fragment) {
        if (fragment !is ScanResultFragment) {
            supportFragmentManager.findFragmentById(ResultIds.previewContainer)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        setPreviewVisible(true)
        supportFragmentManager.beginTransaction().replace(ViewerIds.fragmentContainer, fragment).commit()
    }

    private fun setPreviewVisible(visible: Boolean) {
        findViewById<View>(ResultIds.previewContainer)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
