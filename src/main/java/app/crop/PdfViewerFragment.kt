/*
 * Hosts a button that passes the pdf_path argument to the scan activity to open it. If the path is
 * empty, it reports that to the activity on the UI thread instead. Each time the fragment starts,
 * it also replaces the activity's fragment container with a DocumentPreviewFragment for the same
 * path in PDF mode.
 */
package app.crop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewbinding.ButtonProgressBinding
import app.viewer.IdRes

/**
 * Shows a PDF file in a [ViewPager2]
 */
internal class PdfViewerFragment : ScanBaseFragment() {

    private val pdfPath by lazy {
        arguments?.getString("pdf_path", "") ?: ""
    }
    private lateinit var viewBinding: ButtonProgressBinding

    /**
     * An empty path, which is also the default when arguments are missing, goes to onPdfPathEmpty
     * instead of openPdf. Neither call is made if requireScanActivity returns null.
     */
    private fun loadPdf() {
        if (pdfPath.length > 0) {
            requireScanActivity()?.openPdf(pdfPath)
        } else {
            requireActivity().runOnUiThread{
                requireScanActivity()?.onPdfPathEmpty()
            }
        }
    }

    private fun showPreview() {
        // pageIndex keeps its default, so the preview starts from that fragment's own fallback.
        val pdfFragment = DocumentPreviewFragment.newInstance(pdfPath, true)
        parentFragmentManager.beginTransaction().apply {
            replace(IdRes.fragmentContainer, pdfFragment)
            commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ButtonProgressBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Commits a new replace transaction on every start, not only the first one.
     */
    override fun onStart() {
        super.onStart()
        showPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opening is triggered only by this button, never automatically.
        viewBinding.button.setOnClickListener { view -> loadPdf() }
    }

    companion object {
        val TAG = PdfViewerFragment::class.simpleName

        fun newInstance(pdfPath: String) = PdfViewerFragment().apply {
            arguments = Bundle().apply {
                putString("pdf_path", pdfPath)
            }
        }
    }
}
