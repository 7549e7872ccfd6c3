/*
 * Builds a swipeable preview from the view model's image list. For a PDF, onAttach renders each
 * page through PdfPageRenderer and adds it to the view model. For an image, onViewCreated decodes
 * the file and adds it as a single entry. setupImagePager then wraps the view model's list in an
 * ImageSliderAdapter, and a page-change callback keeps the "n / total" title in step with the
 * selected page. The starting page comes from the imageIndex argument and is applied at the
 * pager's first pre-draw, with positions past the end clamped to the last page.
 */
package app.crop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.viewpager2.widget.ViewPager2
import app.imaging.ImageFileUtils
import app.imaging.PdfPageRenderer
import app.scanner.ImageInfo
import app.util.logPlain
import app.viewbinding.PagerTabsBinding
import app.main.ActivityHelper

/**
 * Shows an image file or the pages of a PDF file in a [ViewPager2].
 */
internal class DocumentPreviewFragment : ScanBaseFragment() {

    /**
     * Empty when there are no arguments or no path; addSingleImage then adds nothing.
     */
    private val filePath by lazy {
        arguments?.getString("file_path", "") ?: ""
    }
    private val isPdfFile by lazy {
        arguments?.getBoolean("isPdfFile", false) ?: false
    }
    /**
     * Falls back to 0 without arguments, but newInstance stores -1 when no pageIndex is passed.
     */
    private val imageIndex by lazy {
        arguments?.getInt("imageIndex", 0) ?: 0
    }

    private val pageIndicator get() = viewBinding.title
    private  val viewPager get() = viewBinding.pager
    private val tabLayout get() = viewBinding.tabs


    /**
     * Read from the view model on each access, so the title counts images added after the pager
     * was set up.
     */
    private val pageCount: Int
        get() = viewModel.getImageCount()

    private lateinit var imageCollectionAdapter: ImageSliderAdapter

    /**
     * Kept in a field so onDestroy and later setup calls can unregister the same instance they
     * registered.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private lateinit var viewBinding: PagerTabsBinding

    /**
     * Returns 0 if the pager is null.
     */
    fun getCurrentPage(): Int {
        return viewPager?.currentItem ?: 0
    }

    /**
     * Decodes the file synchronously into a bitmap and appends it to the view model's list. PDF
     * input is skipped here because loadPdfPages has already added its pages.
     */
    private fun addSingleImage() {
        if (isPdfFile) return
        if (filePath != "") {
            val imageInfo = ImageInfo()
            imageInfo.setFilePath(filePath)
            imageInfo.setBitmap( ImageFileUtils().decodeFilePath(filePath))
            viewModel.addImage(imageInfo)
        }
    }

    /**
     * Returns early if the view model has no list. The adapter gets the view model's list itself,
     * so images added later show up after refreshImages. The initial scroll waits for the pager's
     * first pre-draw, which comes after the adapter is set below.
     */
    fun setupImagePager() {
        logPlain("initImagePager A")
        val imageInfos = viewModel.getImageList() ?: return
        logPlain("initImagePager B::${imageInfos.size} image(s) init: $imageIndex")
        imageCollectionAdapter = ImageSliderAdapter(imageInfos)
        viewPager?.doOnPreDraw {
            scrollToPage(imageIndex)
        }
        viewPager?.adapter = imageCollectionAdapter

        // Created once; removed before registering so a second call does not register a second callback.
        if (onPageChangeCallback == null) {
            onPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@DocumentPreviewFragment.updatePageIndicator(position)
                    super.onPageSelected(position)
                }
            }
        }
        viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback!!)
        viewPager?.registerOnPageChangeCallback(onPageChangeCallback!!)
    }

    /**
     * Runs from onAttach, before the view exists, so the rendered pages are already in the view
     * model when setupImagePager reads the list.
     */
    private fun loadPdfPages() {
        if (!isPdfFile) return
        logPlain("preparePdfFile: $filePath")
        val imageInfos = PdfPageRenderer().renderPdfPages(filePath)
        imageInfos.forEach { imageInfo -> viewModel.addImage(imageInfo) }
    }

    /**
     * Rebinds every page, because the adapter cannot tell which entries changed, then moves to the
     * given index.
     */
    fun refreshImages(imageIndex: Int) {
        imageCollectionAdapter.notifyDataSetChanged()
        scrollToPage(imageIndex)
    }

    fun scrollToPage(position: Int) {
        val viewPager = viewPager ?: return
        var posToShow = position
        val pageCount = viewModel.getImageCount()
        // Positions past the end fall back to the last page
        if (position >= pageCount) {
            // For example, with 3 images a position of 5 becomes 2.
            posToShow = pageCount - 1
        }
        // Posted rather than called directly, so the page change runs after the current layout or
        // pre-draw pass has finished.
        viewPager.post {
            viewPager.setCurrentItem(posToShow)
        }
    }

    private fun updatePageIndicator(position: Int) {
        // Positions are zero-based, so position 0 of 4 images shows "1 / 4".
        pageIndicator!!.text = "${position +1} / $pageCount"
    }

    override fun onResume() {
        super.onResume()
        logPlain("DocumentPreviewScreenFragment::onResume")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadPdfPages()
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PagerTabsBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity = requireActivity()
        ActivityHelper(fragmentActivity)
        // The single image must be in the view model before setupImagePager builds the adapter
        // from the list.
        addSingleImage()
        setupImagePager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when setupImagePager created a callback.
        if (onPageChangeCallback != null) {
            viewPager!!.unregisterOnPageChangeCallback(onPageChangeCallback!!)
        }
    }

    companion object {
        private val TAG = DocumentPreviewFragment::class.simpleName

        /**
         * pageIndex defaults to -1 and is stored as imageIndex, the page shown on first draw.
         */
        fun newInstance(filePath: String, isPdf: Boolean, pageIndex: Int = -1)
                = DocumentPreviewFragment().apply {
            logPlain("DocumentPreviewScreenFragment::newInstance:pageIndex:$pageIndex")
            arguments = Bundle().apply {
                putString("file_path", filePath)
                putBoolean("isPdfFile", isPdf)
                putInt("imageIndex", pageIndex)
            }
        }

    }
}
