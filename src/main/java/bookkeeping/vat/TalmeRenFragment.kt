/*
 * Fragment whose view is the inflated pager layout. It is created without its container and
 * returned as the root.
 */
package bookkeeping.vat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.ui.binding.PagerBinding

class TalmeRenFragment : BaseFragment() {
    private lateinit var viewBinding: PagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater, not the inflater passed in.
        viewBinding = PagerBinding.inflate(layoutInflater)
        return viewBinding.root
    }
}
