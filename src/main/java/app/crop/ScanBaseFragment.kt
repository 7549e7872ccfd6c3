/*
 * Base class for the scanner's fragments. It lets the user pick a PDF or image through the system
 * content picker, copies the picked file to a temp file, and passes the result to the host
 * ScanBaseActivity. A pick first passes the read-images permission check, then a launcher, then
 * processPickedFile. A PDF goes to onPdfSelected. An image is loaded on the IO dispatcher, added
 * to the activity-scoped DocumentScannerViewModel, and announced with onImagesReady. Errors go
 * through showError to the host activity. The progress view is toggled through runOnUiThread, so
 * it can be driven from any thread.
 */
package app.crop

import androidx.activity.result.contract.ActivityResultContracts
import app.contracts.GetContentWithMimeTypesContract
import app.permissions.PermissionRequester
import app.file2.FileUtils
import app.scanner.DocumentScannerError
import app.scanner.DocumentScannerError.ErrorCode
import app.scanner.DocumentScannerViewModel
import app.scanner.ImageInfo
import app.util.logPlain
import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView
import java.io.FileNotFoundException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.documentscanner.IdRes
import app.documentscanner.ScanBaseActivity

/**
 * Subclasses must be hosted by a ScanBaseActivity, because every callback (onPdfSelected,
 * onImagesReady, onErrorOccurred, onScanFinished) is reached through requireScanActivity.
 */
abstract class ScanBaseFragment : Fragment() {


    //_____________________________
    protected fun closeScanActivity() {
        // requireActivity throws once the fragment is detached, so this guard lets late calls do
        // nothing instead of crashing.
        if (!isAdded) return
        val activity: Activity = requireScanActivity() ?: return
        activity.finish()
    }

    //_____________________________
    protected fun requireScanActivity(): ScanBaseActivity? {
        // The cast throws ClassCastException if the host is not a ScanBaseActivity, and
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return requireActivity() as ScanBaseActivity
    }

    //_____________________________
    private val scannerViewModel: DocumentScannerViewModel by activityViewModels()
    protected val viewModel: DocumentScannerViewModel get() = scannerViewModel

    //_____________________________
    private fun setProgressVisible(visible: Boolean) {
        // requireView throws before onCreateView or after onDestroyView. A layout without the
        // progress view id is skipped silently.
        val progress = requireView().findViewById<ProgressView>(IdRes.progressView) ?: return
        if (visible) {
            progress.visibility = View.VISIBLE
            logPlain("show progress")
        } else {
            progress.visibility = View.GONE
            logPlain("hide progress")
        }
    }
    protected fun hideProgress() {
        // This is posted through runOnUiThread so it can be called from the IO coroutine in
        // prepareImageAndGoToResult.
        requireActivity().runOnUiThread {setProgressVisible(false)}
    }

    //_____________________________
    open fun showError(error: DocumentScannerError) {
        // Subclasses can override this to handle errors themselves. The default forwards to the
        // host activity and is ignored once the fragment is detached.
        if (!isAdded) return
        requireScanActivity()?.onErrorOccurred(error)
    }

    //_____________________________
    protected fun pickAnyFile() {
        logPlain("pickAnyFile")
        pickFile(false)
    }

    //_____________________________
    protected fun pickFileFromGallery() {
        logPlain("pickFileFromGallery")
        pickFile(true)
    }

    //_____________________________
    private fun pickFile(onlyImageFromGallery: Boolean) {
        // Both pick paths sit behind the read-images permission. On denial the picker is not
        // launched and a storage permission error is shown instead.
        checkReadImagesPermissionAndRun {
            if (onlyImageFromGallery) {
                launchAnyFilePicker()
            }
            else {
                launchPdfImagePicker()
            }
        }
    }

    //_____________________________
    private val anyFileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        fileUri -> this.processPickedFile(fileUri)
    }
    private fun launchAnyFilePicker() { anyFileLauncher.launch("") }

    //_____________________________
    private val pdfImageLauncher = registerForActivityResult(GetContentWithMimeTypesContract(arrayOf("application/pdf", "image/jpeg"))) {
        fileUri -> this.processPickedFile(fileUri)
    }
    private fun launchPdfImagePicker() { pdfImageLauncher.launch("application/pdf|image/jpeg")}

    //____________________________
    private fun processPickedFile(fileUri: Uri?) {
        try {
            if (fileUri == null) {
                logPlain("proceedPickedFile  NO FILE")
                onNoFilePicked()
                return
            }
            // Progress is shown before the copy, which runs on the thread delivering the picker
            // result.
            showProgress()
            // Copying gives a local path, and its extension decides the branch below. A null or
            // empty path means the copy failed and is reported as invalidImage.
            val sourcePath: String? = FileUtils.copyUriToTempFile(requireActivity(), fileUri)
            if ((sourcePath == null) || (sourcePath == "")) {
                // Plik nie istnieje lub nie można go skopiować.
                hideProgress()
                showError(DocumentScannerError.invalidImage())
                return
            }

            hideProgress()

            // Locale.ROOT keeps lowercasing locale-independent. For example "/cache/Scan.PDF"
            // becomes "/cache/scan.pdf" and takes the PDF branch.
            val lowerPath:String = sourcePath.lowercase(Locale.ROOT)
            if (lowerPath.endsWith(".pdf")) {
                // The fragment may have been detached while the picker was open or the file was
                // copying, so this is checked again before reaching the activity.
                if (!isAdded) return
                val callbacks = requireScanActivity() ?: return
                callbacks.onPdfSelected(sourcePath)
            } else {
                if (!isAdded) return
                // For example "photo.JPG" passes this check, while "photo.heic" or a file without
                // an extension is rejected with invalidImage.
                if (!isImagePath(sourcePath)) {
                    showError(DocumentScannerError.invalidImage())
                    return
                }
                prepareImageAndGoToResult(sourcePath)
            }
        }
        catch (e: FileNotFoundException) {
            hideProgress()
            showError(DocumentScannerError.takeImageFromGalleryError(e))
        }
    }

    //_____________________________
    private fun isImagePath(path: String?): Boolean {
        if (path == null) return false
        // This is a case-insensitive suffix check that accepts only .jpg, .jpeg, .png and .webp.
        return path.lowercase(Locale.ROOT).endsWith(".jpg")
                || path.lowercase(Locale.ROOT).endsWith(".jpeg")
                || path.lowercase(Locale.ROOT).endsWith(".png")
                || path.lowercase(Locale.ROOT).endsWith(".webp")
    }

    //_____________________________
    protected open fun onNoFilePicked() { }

    //_____________________________
    protected open fun prepareImageAndGoToResult(path:String) {
        // The order matters: show progress, load on IO, then hide progress and deliver on the UI
        // thread. onImageReady touches the view model and the activity, so it must not run on IO.
        showProgress()
        lifecycleScope.launch(Dispatchers.IO) {
            // The attachment check runs only once, when the coroutine starts.
            if (!isAdded)  return@launch
            // Loading happens on the IO dispatcher so the main thread is not blocked while the
            // image is read.
            val imageInfo = ImageInfo() .also {    it.load(requireContext(), path)    }
            System.gc()
            hideProgress()
            requireActivity().runOnUiThread {onImageReady(imageInfo)}
        }
    }

    //_____________________________
    private fun onImageReady(imageInfo: ImageInfo)  {
        // The image is added to the shared view model before the activity is notified, so
        // onImagesReady already sees it.
        viewModel.addImage(imageInfo)
        // invalidateOptionsMenu makes the activity prepare its options menu again, so menu items
        // can reflect the new image.
        requireActivity().invalidateOptionsMenu()
        requireScanActivity()?.onImagesReady()
    }

    //_____________________________
    protected fun showProgress() {  requireActivity().runOnUiThread {setProgressVisible(true) } }

    //_____________________________
    protected open fun checkCameraPermissionAndRun(gotoActionIfPermissionIsGranted: () -> Unit) {
        logPlain("ScanBaseFragment::checkForCameraPermissionsAndGoTo")

        // There are three outcomes. If granted, the action runs. If denied with rationale, the
        // error is CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN. If denied without rationale,
        // the error is the go-to-settings one.
        PermissionRequester(this).request(Manifest.permission.CAMERA)
            .onResult { result ->
                logPlain("ScanBaseFragment::checkForCameraPermissionsAndGoTo::$result")
                if (result.granted) {
                    gotoActionIfPermissionIsGranted()
                } else {
                    // A denial with rationale true is treated as retryable. A denial with
                    // rationale false is treated as permanent and routed to the settings error.
                    if (result.shouldShowRationale) {
                        showError(DocumentScannerError(ErrorCode.CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN))
                    } else {
                        // permission denied permanently. User checked never ask again and refused.
                        showError(DocumentScannerError.cameraPermissionRefusedGoToSettings())
                    }
                }
            }
    }

    //_____________________________
    protected fun checkReadFilesPermissionAndRun(gotoActionIfPermissionIsGranted: () -> Unit) {
        // From API 33 (TIRAMISU), images are covered by READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            // Android < 13
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        logPlain("ScanBaseFragment::checkForReadFilesPermissionsAndGoTo: $permission")
        PermissionRequester(this).request(permission)
            .onResult { result ->
                logPlain("ScanBaseFragment::checkForReadFilesPermissionsAndGoTo: $result")
                if (result.granted) {
                    gotoActionIfPermissionIsGranted()
                } else {
                    if (result.shouldShowRationale) {
                        showError(DocumentScannerError(ErrorCode.STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN))
                    } else {
                        // permission denied permanently. User checked never ask again and refused.
                        showError(DocumentScannerError(ErrorCode.STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS))
                    }
                }
            }
    }

    //_____________________________
    protected fun checkWriteFilesPermissionAndRun(gotoActionIfPermissionIsGranted: () -> Unit) {
        logPlain("ScanBaseFragment::checkForWriteFilesPermissionsAndGoTo")
        // From API 30 (R) on, no WRITE_EXTERNAL_STORAGE request is made and the action runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            gotoActionIfPermissionIsGranted()
            return
        }
        PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onResult { result ->
                logPlain("ScanBaseFragment::checkForWriteFilesPermissionsAndGoTo: $result")
                if (result.granted) {
                    gotoActionIfPermissionIsGranted()
                } else {
                    if (result.shouldShowRationale) {
                        showError(DocumentScannerError(ErrorCode.STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN))
                    } else {
                        // permission denied permanently. User checked never ask again and refused.
                        showError(DocumentScannerError(ErrorCode.STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS))
                    }
                }
            }
    }

    //_____________________________
    /**
     * check image read permission
     * @param gotoActionIfPermissionIsGranted
     */
    protected fun checkReadImagesPermissionAndRun(gotoActionIfPermissionIsGranted: () -> Unit) {
        // This picks the same permission as checkReadFilesPermissionAndRun but without logging.
        // Denials map to the same storage error codes.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            // Android < 13
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        PermissionRequester(this).request(permission)
            .onResult { result ->
                if (result.granted) {
                    gotoActionIfPermissionIsGranted()
                } else {
                    if (result.shouldShowRationale) {
                        showError(DocumentScannerError(ErrorCode.STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN))
                    } else {
                        // permission denied permanently. User checked never ask again and refused.
                        showError(DocumentScannerError(ErrorCode.STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS))
                    }
                }
            }
    }

    //_____________________________
    protected fun finishScan() {
        // After detachment the finish callback is skipped, so no call reaches a missing activity.
        if (!isAdded) return
        requireScanActivity()?.onScanFinished()
    }
}
