/*
 * Starts a file pick as soon as the view exists, once the read-images permission check runs
 * pickAnyFile. The picked path is routed three ways: an empty path reports a gallery error and
 * ends the scan, a path ending in .pdf (in any letter case) goes to the scan activity's PDF
 * viewer, and any other path follows the base class's image flow. If no file is picked, the scan
 * activity is closed, but only while it is in picking-file mode.
 */
package app.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.scanner.DocumentScannerError
import app.util.logPlain
import app.viewbinding.ProgressFrameBinding
import java.util.Locale

/**
 * Picks an image or PDF file.
 */
internal class PickFileFragment : ScanBaseFragment() {

    private val isOnlyPickingFileMode by lazy {
        arguments?.getBoolean(ONLY_PICKING_FILE_MODE_KEY, false) ?: false
    }

    private lateinit var binding: ProgressFrameBinding



    override fun prepareImageAndGoToResult(path: String) {
        // An empty path means the pick produced nothing usable, so the scan is finished right
        // after the error is shown.
        if (path.isNullOrEmpty()) {
            showError(DocumentScannerError.takeImageFromGalleryError())
            finishScan()
            return
        }
        // Locale.ROOT keeps lowercasing independent of the device language, so "SCAN.PDF" matches
        // ".pdf".
        val lowerPath = path.lowercase(Locale.ROOT)
        if (lowerPath.endsWith(".pdf")) {
            requireScanActivity()?.showPdf(path)
            return
        }
        super.prepareImageAndGoToResult(path)
    }

    override fun onNoFilePicked() {
        // Treated as false when there is no scan activity.
        val isPickingFileMode = requireScanActivity()?.isPickingFileMode() ?: false
        logPlain("userWithdrewFromPickFile::isOnlyPickingFileMode:${isOnlyPickingFileMode}::isPickingFileMode:$isPickingFileMode")
        // Outside picking-file mode this method does nothing beyond logging.
        if (isPickingFileMode) {
            closeScanActivity()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressFrameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pick is started only through this permission check, so the picker never opens while
        // the check is pending.
        checkReadImagesPermissionAndRun({
            pickAnyFile()
        })
    }

    companion object {
        val TAG = PickFileFragment::class.simpleName

        private val ONLY_PICKING_FILE_MODE_KEY = "IS_ONLY_PICKINGFILE_MODE"

        fun newInstance(isOnlyPickingFileMode: Boolean) = PickFileFragment()

    }
}
