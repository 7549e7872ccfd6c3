/*
 * Shows a back-camera CameraX preview, runs the latest frames through a DocumentScanner analyzer,
 * and captures a full-quality photo to a temporary file. After the photo is saved, the analyzer's
 * preview corners are scaled to the photo's size, the photo is warped with ScanHelper and cached,
 * and the resulting ImageInfo is added to the view model on the UI thread. Picked files go through
 * the same fillScanHolder path without preview corners, so default corners are used. Camera
 * binding starts only after the permission chain and a post on previewView, and onDestroyView
 * unbinds the camera and shuts down the executor.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Rational
import android.util.Size
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.file2.ImageFileUtils as ImageStorage
import org.opencv.core.Point as CropPoint
import app.imaging.BitmapCallback
import app.imaging.DocumentScanner
import app.imaging.ImageFileUtils
import app.imaging.ScanHelper
import app.main.ActivityHelper
import app.main.IdRes
import app.main.MenuRes
import app.scanner.DocumentScannerError
import app.scanner.ImageInfo
import app.util.disableTorch
import app.util.enableTorch
import app.util.isTorchOn
import app.util.logError
import app.util.logPlain
import app.viewbinding.CameraBinding
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class CameraScreenFragment : ScanBaseFragment() {
    /**
     * Reads through the lateinit viewBinding on every access, so it throws if used before
     * onCreateView has run.
     */
    private val previewView: PreviewView? get() = viewBinding.previewView
    private val textureView: TextureView? get() = viewBinding.textureView
    private var imageAnalysis: ImageAnalysis? = null
    private lateinit var viewBinding: CameraBinding
    private var preview: Preview? = null
    private var camera: Camera? = null
    /**
     * Set once in onCreate and used by setPreviewAspectRatio; it stays 0 until then.
     */
    private var screenWidth = 0
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Non-null means a provider request has already been made, which makes requestCameraProvider
     * run at most once per view; onDestroyView resets it.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var cameraExecutor: ExecutorService? = null
    /**
     * Target of the most recent takePhoto; onImageSaved reads its path, so each new capture
     * replaces it.
     */
    private var capturedFile: File? = null
    private var previewHelper: DocumentScanner? = null
    private var imageCapture: ImageCapture? = null

    /**
     * takePicture hands this callback cameraExecutor, so decoding and warping in fillScanHolder
     * run off the main thread, and only the view-model and menu updates are posted to the UI
     * thread.
     */
    private val imageSaveCallback: ImageCapture.OnImageSavedCallback = object : ImageCapture.OnImageSavedCallback {


        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            val filePath: String = capturedFile?.path ?: ""
            // With no captured file the save is dropped and no image is added.
            if (filePath.isEmpty()) {
                logPlain(tag + ":onImageSaved: filePathIsEmpty!")
                return
            }
            val result = ImageInfo()
            // Corners and preview size are read from the analyzer when the file is saved, not when
            // capture was requested.
            val cornersCoordinates = previewHelper!!.corners
            val previewSize = previewHelper?.previewSize
            logPlain("CameraScreenFragment::onImageSaved:previewSize: $previewSize")

            showProgress()
            fillScanHolder(result, filePath, previewSize, cornersCoordinates)
            hideProgress()

            val activity = requireActivity()
            activity.runOnUiThread {
                viewModel.addImage(result)
                requireActivity().invalidateOptionsMenu()
                requireScanActivity()?.refreshViewer()
            }
        }

        override fun onError(ex: ImageCaptureException) {
            showError(DocumentScannerError.photoCaptureFailed())
        }

    }

    private fun setupImageAnalysis() {
        // KEEP_ONLY_LATEST hands the analyzer only the newest frame and drops frames that arrive
        // while it is busy; the target resolution is previewView's current size, which is 0 by 0
        // if the view has not been laid out.
        imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setTargetResolution(getPreviewSize())
            .build()
        try {
            val bmCallback = object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap) {
                    logPlain("onLastFrameCaptured")
                    // Frames can arrive after the fragment is detached, when requireActivity would
                    // throw, so they are ignored.
                    if (!isAdded) return
                    if (bitmap == null) return
                    requireActivity().runOnUiThread {
                        showFrozenPhoto(bitmap)
                    }
                }
            }
            // Needs textureView and cameraExecutor, so this must run after onViewCreated has
            // created the executor.
            previewHelper = DocumentScanner(textureView!!, bmCallback)
            val helper = imageAnalysis
            helper?.setAnalyzer(cameraExecutor!!, previewHelper!!)
        } catch (ex: ClassNotFoundException) {
            showError(DocumentScannerError.anyException(ex))
        }
    }

    private fun setupImageCapture() {
        // AUTO flash and MAXIMIZE_QUALITY favour image quality over capture latency.
        imageCapture = ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()
    }

    /**
     * Shows exactly one of the two flash items, matching the torch state; a missing item is
     * tolerated and only logged.
     */
    private fun updateFlashIcons(menu: Menu) {
        val isFlashOn = isFlashOn()
        val disableFlashItem = menu.findItem(IdRes.disable_flash)
        val enableFlashItem = menu.findItem(IdRes.enable_flash)
        disableFlashItem?.isVisible = isFlashOn
        enableFlashItem?.isVisible = !isFlashOn
        logPlain("CameraScreenFragment::setFlashIconsState:isFlashOn: $isFlashOn")
        if (disableFlashItem == null) logPlain("CameraScreenFragment::setFlashIconsState:isDisabledFlashButton: IS NULL")
        if (enableFlashItem == null) logPlain("CameraScreenFragment::setFlashIconsState:isEnabledFlashButton: IS NULL")
    }

    private fun setPreviewAspectRatio(rational: Rational) {
        // Height is width times the ratio: with screenWidth 1080 and Rational(4, 3), 1080 × 1.333
        // rounds to 1440, giving a 1080 by 1440 portrait area.
        val aspectRatioResult = (screenWidth * rational.toFloat()).roundToInt()
        setPreviewSize(screenWidth, aspectRatioResult)
    }

    private fun setupPreview() {
        preview = Preview.Builder()
            .setTargetResolution(getPreviewSize())
            .build()
    }

    private fun startCamera() {
        logPlain(TAG + "::setupAndStartCamera")
        // Posting defers the request to previewView's message queue instead of running it inline.
        previewView?.post { requestCameraProvider() }
    }

    private fun requestCameraProvider() {
        if (cameraProviderFuture != null || !isAdded) return
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so binding and the view changes that follow
        // happen on the UI thread.
        cameraProviderFuture?.addListener({ onCameraProviderAvailable() },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun onCameraProviderAvailable() {
        try {
            // The listener fires only after the future completes, so get does not block; a failed
            // provider surfaces as ExecutionException.
            cameraProvider = cameraProviderFuture?.get() ?: return
            bindCameraUseCases(cameraProvider!!)
            // A non-opaque TextureView lets the camera preview beneath it show through.
            textureView?.isOpaque = false
            // Re-creates the menu so the flash items reflect the newly bound camera.
            requireActivity().invalidateOptionsMenu()
        } catch (e: ExecutionException) {
            logError("cameraProviderFuture", e)
        } catch (e: InterruptedException) {
            logError("cameraProviderFuture", e)
        }
    }

    private fun takePhoto() {
        logPlain("CameraScreenFragment::takePhoto")
        // With no analyzer yet, the buttons that onCaptureClicked disabled are enabled again and
        // the capture is abandoned.
        val scanner = previewHelper ?: run { setButtonsEnabled(true); return }
        val cropPoints: Array<CropPoint>? = scanner.corners
        val previewSize = scanner.previewSize
        logPlain("CameraScreenFragment::takePhoto:previewSize: $previewSize")
        scanner.requestCapture()
        capturedFile = ImageStorage.createTempImageFile(requireContext())
        val opts = ImageCapture.OutputFileOptions.Builder(capturedFile!!).build()
        logPlain("CameraScreenFragment::takePhoto to: " + capturedFile?.path)
        // cameraExecutor is single-threaded, so saves are handled one at a time on the same thread
        // as frame analysis.
        imageCapture!!.takePicture(opts, cameraExecutor!!, imageSaveCallback)
    }

    /**
     * Both views get the same size so anything drawn on textureView lines up with the preview.
     */
    private fun setPreviewSize(viewWidth: Int, viewHeight: Int) {
        previewView!!.layoutParams.width = viewWidth
        previewView!!.layoutParams.height = viewHeight
        textureView!!.layoutParams.width = viewWidth
        textureView!!.layoutParams.height = viewHeight
    }

    private fun getPreviewSize(): Size {
        return Size(previewView?.width ?: 0, previewView?.height ?: 0)
    }

    private fun disableFlash() {
        camera.disableTorch()
    }

    private fun enableFlash() {
        camera.enableTorch()
    }

    /**
     * Used for picked files: without preview size or corners, fillScanHolder falls back to default
     * corners.
     */
    private fun fillScanHolderFromFile(result: ImageInfo, filePath: String?) {
        fillScanHolder(result, filePath, null, null)
    }

    private fun fillScanHolder(result: ImageInfo, filePath: String?,
                               previewSize: Size?, previewCropPoints: Array<CropPoint>?) {
        // A null or empty path returns at once and leaves result unfilled.
        if (filePath == null || filePath.isEmpty()) return
        logPlain("fillScanHolder start: $filePath")
        val timeM = System.currentTimeMillis()
        // The format comes from substring checks anywhere in the path, and later checks win:
        // "/x/scan.webp" gives WEBP, "/x/a.png" gives PNG, and any other path, such as
        // "/x/scan.heic", stays JPEG.
        val isPng = filePath.lowercase(Locale.ROOT).contains(".png")
        val isWebp = filePath.lowercase(Locale.ROOT).contains(".webp")
        val isJPEG = filePath.lowercase(Locale.ROOT).contains(".jpg")
                || filePath.lowercase(Locale.ROOT).contains(".jpeg")
        var imageFormat = Bitmap.CompressFormat.JPEG
        imageFormat = if (isPng) Bitmap.CompressFormat.PNG else imageFormat
        imageFormat = if (isWebp) Bitmap.CompressFormat.WEBP else imageFormat
        // decodeFile's result is asserted non-null, so a file that cannot be decoded throws here.
        var originalBitmap = BitmapFactory.decodeFile(filePath)
        // The EXIF rotation is written back to the same file and then decoded again, so all later
        // steps and the stored originalPath see upright pixels.
        val correctedOriginalBM = ImageFileUtils().rotateBitmapByExif(originalBitmap!!, filePath)
        originalBitmap = (correctedOriginalBM ?: originalBitmap)
        ImageFileUtils().saveBitmap(filePath, originalBitmap, imageFormat)
        originalBitmap = BitmapFactory.decodeFile(filePath)
        result.originalPath = filePath
        var corners: Array<CropPoint>? = null
        if(previewCropPoints != null && previewSize != null) {
            // scale the preview corners to the full-size image
            val scaleX = originalBitmap.width.toFloat() / previewSize.width
            val scaleY = originalBitmap.height.toFloat() / previewSize.height
            // Only indices 0 to 3 are read, in the given order, so previewCropPoints needs at
            // least four entries.
            val orderedCorners = Array(4) { CropPoint(0.0, 0.0) }
            for (i in 0 until 4) {
                val point = previewCropPoints[i]
                orderedCorners[i] = CropPoint(point.x * scaleX, point.y * scaleY)
            }
            corners = orderedCorners

            // The unscaled corners and preview size are stored alongside the scaled ones in
            // cropPoints.
            result.previewCropPoints = previewCropPoints
            result.previewSize = previewSize
        } else {
            // The enhanced copy is used only to choose default corners; the warp is applied to the
            // unenhanced bitmap.
            val enhanced = ScanHelper.enhance(originalBitmap)
            corners = ScanHelper.defaultCorners(enhanced)
        }
        var transformedBitmap = originalBitmap
        // The warp is skipped only if corners are still null, and corners are then computed from
        // the unwarped bitmap.
        if (corners != null) {
            transformedBitmap = ScanHelper.warpPerspective(originalBitmap, corners)
        }
        else {
            corners = ScanHelper.defaultCorners(transformedBitmap)
            logPlain("fillScanHolder H: "
                    + (System.currentTimeMillis() - timeM) / 1000 + " s")
        }
        var enhanced = ScanHelper.enhance(transformedBitmap)
        result.isDeskewed = false

        val context = requireContext()
        // The warped bitmap goes to the cache, and fileName is taken from that cached path, which
        // is asserted non-null.
        result.modifiedImagePath = ImageFileUtils().saveBitmapToCache(context, transformedBitmap)
        logPlain("fillScanHolder J: "
                + (System.currentTimeMillis() - timeM) / 1000
                + " s" +
                "" + " modifiedImagePath: " + result.modifiedImagePath)
        result.cropPoints = corners
        result.fileName = File(result.modifiedImagePath!!).name
    }

    private fun isFlashOn(): Boolean {
        return camera.isTorchOn()
    }

    private fun onCaptureClicked(view: View) {
        // The buttons stay disabled until takePhoto bails out early or onNoFilePicked re-enables
        // them.
        setButtonsEnabled(false)

        takePhoto()
    }

    private fun onSecondaryButtonClicked(view: View) {
        setButtonsEnabled(false)
        pickFileFromGallery()
    }

    private fun onThirdButtonClicked(view: View) {
        setButtonsEnabled(false)
        pickAnyFile()
    }

    private fun updateScanHolderAndMenu(result: ImageInfo) {
        viewModel.addImage(result)
        requireActivity().invalidateOptionsMenu()
        requireScanActivity()?.refreshViewer()
    }

    private fun showFrozenPhoto(bitmap: Bitmap?) {
        previewView?.visibility = View.INVISIBLE
        viewBinding.imageView.visibility = View.VISIBLE
        Glide.with(this).load(bitmap).skipMemoryCache(true)
            .into(viewBinding.imageView)
        logPlain("photo view was freezed!!!")
    }

    /**
     * Covers all three buttons, so no second capture or pick can start while one is running.
     */
    private fun setButtonsEnabled(enable: Boolean) {
        viewBinding.switchButton.isEnabled = enable
        viewBinding.flashButton.isEnabled = enable
        viewBinding.captureButton.isEnabled = enable
    }

    private fun requestCameraPermission() {
        // The nesting means startCamera is reached only through the camera, write and read checks,
        // in that order.
        checkCameraPermissionAndRun {
            checkWriteFilesPermissionAndRun {
                checkReadFilesPermissionAndRun {
                    startCamera()
                }
            }
        }
    }

    private fun setupMenu() {
        val activity = requireActivity()
        val menuHost = activity as MenuHost
        // Registered against viewLifecycleOwner at CREATED, so the provider is removed along with
        // the view.
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val recordMenuItemIdInt = menuItem.itemId
                logPlain("CameraScreenFragment::onMenuItemSelected::" +
                        recordMenuItemIdInt + ":" + IdRes.disable_flash + ":" + IdRes.enable_flash)
                if (menuItem.itemId == IdRes.disable_flash) {
                    logPlain("CameraScreenFragment::onMenuItemSelected::disableFlash")
                    disableFlash()
                }
                if (menuItem.itemId == IdRes.enable_flash) {
                    logPlain("CameraScreenFragment::onMenuItemSelected::enableFlash")
                    enableFlash()
                }
                // Invalidating after any item makes onPrepareMenu run updateFlashIcons again; only
                // the two flash items are reported as handled.
                activity.invalidateOptionsMenu()
                return menuItem.itemId == IdRes.disable_flash || menuItem.itemId == IdRes.enable_flash
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                logPlain("CameraScreenFragment::onCreateMenu")
                menuInflater.inflate(MenuRes.camera_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                val size = menu.size()
                logPlain("CameraScreenFragment::onPrepareMenu: $size")
                for (i in 0 until size) {
                    val item = menu.getItem(i)
                    logPlain("CameraScreenFragment::onPrepareMenu:item: " + item.itemId)
                }
                updateFlashIcons(menu)
            }

        }, viewLifecycleOwner, Lifecycle.State.CREATED)
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        // Clears earlier bindings so rebinding the same use cases does not conflict with them.
        cameraProvider.unbindAll()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // The use cases must exist before bindToLifecycle; setupImageAnalysis also uses
        // cameraExecutor and textureView.
        setupPreview()
        setupImageAnalysis()
        setupImageCapture()

        preview?.setSurfaceProvider(previewView?.surfaceProvider)
        // Bound to the fragment's own lifecycle, not the view's, which is why onDestroyView
        // unbinds explicitly.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector,
            preview, imageAnalysis, imageCapture)
    }

    private fun getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        // Before API 30 the display comes from windowManager; from 30 on, activity.display is
        // used, and if it is null the metrics stay empty and the width is 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) requireActivity().windowManager.defaultDisplay.getMetrics(metrics) else {
            val display = requireActivity().display
            display?.getRealMetrics(metrics)
        }
        return metrics.widthPixels
    }

    override fun prepareImageAndGoToResult(path: String) {
        showProgress()
        // Only when recycleBitmap returns true is the file processed; otherwise a gallery error is
        // shown.
        val recycled: Boolean = ImageStorage.recycleBitmap(path)
        if (recycled) {
            val result = ImageInfo()
            fillScanHolderFromFile(result, path)
            hideProgress()
            val activity = requireActivity()
            // Processing runs on the calling thread, and only the view-model and menu update is
            // posted to the UI thread.
            activity.runOnUiThread {
                updateScanHolderAndMenu(result)
            }
        } else {
            hideProgress()
            showError(DocumentScannerError.takeImageFromGalleryError())
        }
    }

    override fun onNoFilePicked() {
        // Picking was cancelled, so the buttons disabled by the click handlers are enabled again.
        setButtonsEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Measured once per fragment instance, not per view.
        screenWidth = getScreenWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clears the future as well, so the next view requests the provider again; the executor is
        // recreated in onViewCreated.
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdown()
        cameraProviderFuture = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layout inflater rather than the inflater parameter, and
        // without attaching to container.
        viewBinding = CameraBinding.inflate(getLayoutInflater())
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        logPlain("CameraScreenFragment::onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Width times 4/3 gives a height taller than the width, so the area is 3:4 in portrait.
        val aspectRatio = Rational(4, 3) //3/4
        setPreviewAspectRatio(aspectRatio)
        cameraExecutor = Executors.newSingleThreadExecutor()
        val activity = requireActivity()
        val activityHelper = ActivityHelper(activity)
        viewBinding.captureButton.setOnClickListener { view: View -> onCaptureClicked(view) }
        // flashButton opens the gallery picker and switchButton picks any file; the torch is
        // toggled only from the menu.
        viewBinding.flashButton.setOnClickListener { view: View -> onSecondaryButtonClicked(view) }
        viewBinding.switchButton.setOnClickListener { view: View -> onThirdButtonClicked(view) }
        setButtonsEnabled(true)
        logPlain("CameraScreenFragment::onViewCreated")
        // Camera startup waits on the permission chain, while the menu is registered straight
        // away.
        requestCameraPermission()
        setupMenu()
    }

    companion object {
        private val TAG = CameraScreenFragment::class.simpleName
        /**
         * Exposes TAG to other code; onImageSaved uses it as a log prefix.
         */
        val tag: String?
            get() = TAG
        fun newInstance(): CameraScreenFragment {
            return CameraScreenFragment()
        }
    }
}
