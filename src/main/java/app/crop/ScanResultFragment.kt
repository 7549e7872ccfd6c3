/*
 * Shows scanned pages in a child preview and lets the user crop, delete, rotate, recolor or
 * gray-scale the visible page from the options menu, or go back or on to saving with two buttons.
 * onCreateView inflates the binding and turns on the menu, then onViewCreated wires the buttons
 * and puts DocumentPreviewFragment into the preview container. Each menu action reads the current
 * page from the preview and works on the shared viewModel. refreshPreview then redraws that page
 * and rebuilds the menu. Edits show progress before they start and hide it when the work is done.
 */
package app.crop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.main.ActivityHelper
import app.scanner.DocumentScannerError
import s2.FeatureChecker
import s2.IdRes
import app.util.logPlain
import app.viewbinding.DualButtonBinding

class ScanResultFragment : ScanBaseFragment() {

    /**
     * Set in onCreateView, so it must not be read before that runs.
     */
    private lateinit var viewBinding: DualButtonBinding

    /**
     * Set only by initDocumentPreview from onViewCreated, and menu handling and refreshPreview
     * depend on it being set by then.
     */
    private lateinit var documentPreviewFragment: DocumentPreviewFragment

    companion object {

        /** Tag for the [ScanResultFragment]. */
        val TAG: String? = ScanResultFragment::class.simpleName
    }

    private fun goBack() {
        requireScanActivity()?.onBackRequested()
    }

    private fun applyGrayScaleFilter(imageIndex: Int) {
        val imageInfo = viewModel.selectImage(imageIndex) ?: return

        logPlain("applyGrayScaleFilter: ${imageInfo.path}")

        showProgress()
        // Gray scale runs on the IO dispatcher, so the refresh is posted back to the UI thread.
        // The work is skipped when the fragment is no longer added.
        lifecycleScope.launch(Dispatchers.IO) {
            if (isAdded) {
                imageInfo.applyGrayScale()
                hideProgress()
                requireActivity().runOnUiThread { refreshPreview(imageIndex) }
            }
        }
    }

    private fun deleteImage(imageIndex: Int) {
        logPlain("deleteImage: $imageIndex")

        try {
            viewModel.removeImage(imageIndex)

            // With no images left there is nothing to preview, so the screen closes. Otherwise the
            // pager is rebuilt and kept at the same index, which now holds the next page: deleting
            // index 1 of 3 pages shows the old index 2.
            if (viewModel.getImageCount() == 0) {
                requireScanActivity()?.onBackRequested()
            } else {
                // remove the image page in the preview, and scroll to the same position
                documentPreviewFragment.setupImagePager()
                documentPreviewFragment.scrollToPage(imageIndex)
            }
        } catch (e: Exception) {
            // Any exception from removal or from rebuilding the pager is logged, shown as an
            // error, and the screen is left.
            logPlain("deleteImage failed for $imageIndex: $e")
            showError(DocumentScannerError.anyException(e))
            requireScanActivity()?.onBackRequested()
        }
    }

    private fun initDocumentPreview() {
        val count = viewModel.getImageCount()
        logPlain("ScanResultScreenFragment::initDocumentPreview imagesList::for:$count")

        // The current image count tells the preview how many pages to build.
        documentPreviewFragment = DocumentPreviewFragment.newInstance("", false, count)

        parentFragmentManager
            .beginTransaction()
            .replace(IdRes.previewContainer, documentPreviewFragment)
            .commit()
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onActionButtonClicked(view: View) {
        openSaveScreen()
    }

    private fun openSaveScreen() {
        requireScanActivity()?.onSaveRequested()
    }

    private fun rotateImage(imageIndex: Int) {
        val imageInfo = viewModel.selectImage(imageIndex) ?: return
        logPlain("rotateImage: ${imageInfo.label}")

        showProgress()
        // Unlike gray scale, this uses lifecycleScope's default dispatcher and has no isAdded
        // check.
        lifecycleScope.launch {
            imageInfo.rotate()
            hideProgress()
            requireActivity().runOnUiThread { refreshPreview(imageIndex) }
        }
    }

    private fun transformColor(imageIndex: Int) {
        val imageInfo = viewModel.selectImage(imageIndex) ?: return
        logPlain("transformColor: ${imageInfo.path}")

        showProgress()
        // Same pattern as rotateImage: work, hide progress, then refresh the page on the UI
        // thread.
        lifecycleScope.launch {
            imageInfo.transformColor()
            hideProgress()
            requireActivity().runOnUiThread { refreshPreview(imageIndex) }
        }
    }

    private fun refreshPreview(imageIndex: Int) {
        // Invalidating makes the host recreate the menu, so onCreateOptionsMenu runs again for the
        // edited image.
        requireActivity().invalidateOptionsMenu()
        documentPreviewFragment.refreshImages(imageIndex)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks the host to rebuild its menu now that this fragment is attached, so its entries can
        // be added.
        requireActivity().invalidateOptionsMenu()

        logPlain("ScanResultScreenFragment::onAttach")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(FeatureChecker.resultMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = DualButtonBinding.inflate(layoutInflater)

        // Without this flag the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
        // calls.
        setHasOptionsMenu(true)

        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Read once before dispatching, and every action uses this page index.
        val pageIndex = documentPreviewFragment.getCurrentPage()

        when (item.itemId) {
            IdRes.actionCrop -> {
                requireScanActivity()?.onCropRequested(pageIndex)
                return true
            }

            IdRes.actionDelete -> {
                deleteImage(pageIndex)
                return true
            }

            IdRes.actionRotate -> {
                rotateImage(pageIndex)
                return true
            }

            IdRes.actionTransformColor -> {
                transformColor(pageIndex)
                return true
            }

            IdRes.actionGrayScale -> {
                applyGrayScaleFilter(pageIndex)
                return true
            }

            else -> {
                // Unknown items only rebuild the menu, yet they are still reported as handled.
                requireActivity().invalidateOptionsMenu()
                return true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityHelper(requireActivity())

        viewBinding.firstButton.setOnClickListener(this::onBackClicked)
        viewBinding.secondButton.setOnClickListener(this::onActionButtonClicked)

        initDocumentPreview()
    }
}
