/*
 * Shows one scanned image, picked by the index in the fragment arguments, and lets the user drag a
 * corner polygon over it to crop it. The bitmap is loaded only after the overlay has been laid
 * out, and is then fitted into the overlay and set on the image view. After the image view lays
 * out, the stored corners are scaled from image pixels to view coordinates and handed to the
 * polygon view. On confirm, the polygon points are scaled back to bitmap pixels and saved as the
 * image's corners. A perspective warp on those corners then replaces the image's bitmap.
 * imageHolder and originalBitmap are set by loadImage and read by every later step.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import org.opencv.core.Point as PointD
import app.imaging.ConstantsHolder
import app.imaging.ScanHelper
import app.scanner.DocumentScannerError
import app.scanner.ImageInfo
import app.main.ActivityHelper
import app.util.logPlain
import app.viewbinding.CropBinding
import com.talronor.erpxt.documentscannerlib.ui.controls.polygon.PolygonView
import kotlinx.coroutines.launch

class CropScreenFragment : ScanBaseFragment() {
    private lateinit var viewBinding: CropBinding
    /**
     * Null until loadImage runs, and stays null when the view model has no image at the index; the
     * crop steps dereference it with !!.
     */
    private var imageHolder: ImageInfo? = null // It's holder, not a copy
    private var originalBitmap: Bitmap? = null // It's original, not a copy
    private val constantsHolder = ConstantsHolder()

    /**
     * Falls back to 0 when there are no arguments or no IMAGE_INDEX entry.
     */
    private val imageIndex by lazy {
        arguments?.getInt(IMAGE_INDEX, 0) ?: 0
    }

    /**
     * These lazy views read the lateinit viewBinding on first use, so touching them before
     * onCreateView assigns it throws.
     */
    private val frameLayout by lazy {
        viewBinding.overlay
    }

    private val imageView by lazy {
        viewBinding.imageView
    }

    private val polygonView by lazy {
        viewBinding.polygonView
    }

    // region Overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Asks the host activity to rebuild its options menu each time this screen attaches.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CropBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewerHelper = ActivityHelper(requireActivity())

        viewBinding.firstButton.setOnClickListener { confirmChanges() }
        viewBinding.secondButton.setOnClickListener { goBack() }

        loadImage()
    }

    private fun loadImage() {
        // A null result goes to reportError, which shows an error and then finishes the scan, so
        // nothing is drawn.
        imageHolder = viewModel.selectImage(imageIndex)
        if (imageHolder == null) {
            reportError()
        } else {
            // Posting waits for the overlay's layout pass, so its width and height hold measured
            // sizes instead of the 0 a view has before layout.
            frameLayout.post {
                originalBitmap = loadBitmap()
                originalBitmap?.let { bitmap ->
                    displayBitmap(bitmap)
                }
            }
        }
    }

    // Endregion

    // region Load image
    private fun loadBitmap(): Bitmap? {
        // A null holder and a null or empty path both go through isNullOrEmpty, so either one
        // reports an error and displays nothing.
        if (imageHolder?.getFilePath().isNullOrEmpty()) {
            reportError()
            return null
        }
        return imageHolder?.getBitmap()
    }

    private fun displayBitmap(original: Bitmap?) {
        if (original != null) {
            scaleBitmapToFrame(original)
        }
    }

    private fun scaleBitmapToFrame(bitmap: Bitmap) {
        val scaledBitmap = bitmap.scaleBitmap(
            frameLayout.width,
            frameLayout.height
        ) ?: return

        imageView.setImageBitmap(scaledBitmap)
        scheduleImageLayout()
    }

    private fun Bitmap.scaleBitmap(
        maxWidth: Int,
        maxHeight: Int
    ): Bitmap? {
        val matrix = Matrix()

        // CENTER keeps the aspect ratio and uses the smaller of the two scales; for example, 4000
        // x 3000 fitted into 1000 x 1000 scales both axes by 0.25.
        matrix.setRectToRect(
            RectF(
                0f,
                0f,
                this.width.toFloat(),
                this.height.toFloat()
            ),
            RectF(
                0f,
                0f,
                maxWidth.toFloat(),
                maxHeight.toFloat()
            ),
            Matrix.ScaleToFit.CENTER
        )

        // Only the matrix scale sets the output size, so the example yields a 1000 x 750 bitmap;
        // true turns on filtering while scaling.
        return Bitmap.createBitmap(
            this, 0, 0,
            this.width, this.height, matrix, true
        )
    }

    private fun scheduleImageLayout() {
        // Deferred so that the sizes read in layoutPolygon and buildPointsMap come from the layout
        // pass that follows setImageBitmap.
        imageView.post {
            layoutPolygon()
        }
    }

    private fun layoutPolygon() {
        // setImageBitmap installs a BitmapDrawable, which this cast relies on; tempBitmap is the
        // scaled copy, not originalBitmap.
        val drawable = imageView.drawable as BitmapDrawable
        val tempBitmap = drawable.bitmap
        val pointsMap = buildPointsMap()

        // Converts 16 dp to pixels for this screen, e.g. 32 px at density 2.0.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, resources
                .displayMetrics
        ).toInt()

        "padding: $padding tempBitmap.width: ${tempBitmap.width} tempBitmap.height: ${tempBitmap.height}"

        polygonView.padding = padding
        polygonView.setPoints(pointsMap)
        polygonView.visibility = View.VISIBLE

        // The polygon view is the scaled bitmap plus the padding on every side, e.g. 1000 x 750
        // with 32 px padding becomes 1064 x 814, centered in the overlay.
        val params = FrameLayout.LayoutParams(
            tempBitmap.width + 2 * padding,
            tempBitmap.height + 2 * padding
        )

        params.gravity = Gravity.CENTER

        polygonView.setLayoutParams(params)
    }
    // endregion

    private fun buildPointsMap(): MutableMap<Int, PointF> {
        // Divides each stored corner by the image-to-view ratio on its axis, e.g. image width 4000
        // on a 1000 px view gives ratioX 4, so x 2000 maps to 500.
        val pointsMap: HashMap<Int, PointF> = HashMap<Int, PointF>()

        val viewSize = PointF(
            imageView.width.toFloat(),
            imageView.height.toFloat()
        )

        // What exactly PointF should we consider
        val pointBasedOnImageDimensions: PointF
        val ratioX: Float
        val ratioY: Float
        val corners: Array<PointD>?

        if (imageHolder?.getCustomCorners() != null) {
            // Custom corners are measured against the holder's recorded size; 1 is used when that
            // size is missing.
            pointBasedOnImageDimensions = PointF(
                (imageHolder?.getSize()?.width?.toFloat() ?: 1f),
                (imageHolder?.getSize()?.height?.toFloat()) ?: 1f
            )
            ratioX = pointBasedOnImageDimensions.x / viewSize.x
            ratioY = pointBasedOnImageDimensions.y / viewSize.y
            corners = imageHolder!!.getCustomCorners()
        } else {
            // Automatic corners are measured against the loaded original bitmap.
            pointBasedOnImageDimensions = PointF(
                (originalBitmap?.width?.toFloat() ?: 1f),
                (originalBitmap?.height?.toFloat() ?: 1f)
            )
            ratioX = pointBasedOnImageDimensions.x / viewSize.x
            ratioY = pointBasedOnImageDimensions.y / viewSize.y
            corners = imageHolder!!.getCorners()
        }

        // Adds one entry per stored corner, keyed from 0, so the map has four entries only if the
        // holder stores four.
        for (i in corners!!.indices) {
            pointsMap[i] = PointF(
                (corners[i].x.toFloat() / ratioX),
                (corners[i].y.toFloat() / ratioY)
            )
        }

        return pointsMap
    }

    private fun confirmChanges() {
        val points = polygonView.points

        if (!hasFourPoints(points)) {
            showError(DocumentScannerError.croppingFailed())
            return
        }

        try {
            val startTime = System.currentTimeMillis()

            val endTime = System.currentTimeMillis()
            val difference = endTime - startTime
            logPlain("CropScreenFragment::confirmChanges A: ${difference / 1000} s")

            showProgress()

            // lifecycleScope runs on Dispatchers.Main.immediate and cropImage never suspends, so
            // on the main thread the crop finishes inside this call, and a failure is rethrown
            // into the catch below.
            cropInBackground(originalBitmap!!, points)

            val endTime2 = System.currentTimeMillis()
            val difference2 = endTime2 - startTime
            logPlain("CropScreenFragment::confirmChanges B: ${difference2 / 1000} s")

            hideProgress()

            // After a successful crop the screen closes through the activity's back handling.
            requireScanActivity()?.onBackPressed()
        } catch (e: Exception) {
            // Any failure, including a missing originalBitmap or a missing point, hides progress
            // and keeps the user on this screen.
            hideProgress()
            showError(DocumentScannerError.croppingFailed())
        }
    }

    private fun hasFourPoints(points: Map<Int, PointF>): Boolean {
        if (points.size != 4) return false
        return true
    }

    /**
     * A failure recorded inside launch is rethrown once launch returns.
     */
    private fun cropInBackground(orig: Bitmap, points: Map<Int, PointF>) {
        var failure: Exception? = null
        lifecycleScope.launch {
            try {
                cropImage(orig, points)
            } catch (e: Exception) {
                failure = e
            }
        }
        failure?.let { throw it }
    }

    // MARK: Cropping
    private fun cropImage(orig: Bitmap, points: Map<Int, PointF>) {
        logPlain("CropScreenFragment::cropImage-before:${imageHolder!!.getDebugInfo()} ")
        val croppedBitmap: Bitmap = cropBitmapToPoints(orig, points)
        imageHolder!!.setBitmap(croppedBitmap)
        logPlain("CropScreenFragment::cropImage-after:${imageHolder!!.getDebugInfo()} ")
    }

    private fun cropBitmapToPoints(
        orig: Bitmap,
        points: Map<Int, PointF>
    ): Bitmap {
        // This is the inverse of the else branch of buildPointsMap, e.g. 4000 / 1000 gives 4, so
        // view x 500 maps back to 2000.
        val ratioX: Float = orig.width.toFloat() / imageView.width
        val ratioY: Float= orig.height.toFloat() / imageView.height

        // hasFourPoints only counts entries, so the keys must be exactly 0 to 3; any other key
        // makes points[i]!! throw.
        val imagePoints = Array(4) { PointD(0.0,0.0) }
        for (i in 0..3) {
            imagePoints[i] = PointD(
                (points[i]!!.x * ratioX).toDouble(),
                (points[i]!!.y * ratioY).toDouble()
            )
        }

        // The warp reads the corners back from the holder, so it uses exactly what setCorners
        // stored.
        imageHolder!!.setCorners(imagePoints)

        return ScanHelper.warpPerspective(orig, imageHolder!!.getCorners())
    }

    // region Common error handling
    private fun reportError(ex: Exception? = null) {
        showError(DocumentScannerError(DocumentScannerError.ErrorCode.ANY_EXCEPTION, ex))

        // Posted to the main looper so that finishScan runs after the current callback, with the
        // error already shown.
        Handler(Looper.getMainLooper()).post {
            finishScan()
        }
    }

    private fun goBack() {
        requireScanActivity()?.onBackPressed()
    }
    // endregion

    companion object {
        const val IMAGE_INDEX = "imageIndex"
        val TAG = CropScreenFragment::class.simpleName

        /**
         * Storing the index in the arguments bundle lets the framework restore it when the
         * fragment is recreated.
         */
        fun newInstance(imageIndex: Int) : CropScreenFragment {
            val cropScreenFragment = CropScreenFragment()

            val bundle = Bundle()
            bundle.putInt(IMAGE_INDEX, imageIndex)
            cropScreenFragment.arguments = bundle

            return cropScreenFragment
        }
    }
}
