/*
 * A fragment with no view logic of its own that sets the hosting activity's title from a string
 * resource once attached. newInstance gives it an empty arguments bundle.
 */
package app.ui.paymenttype

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import resources.R

class TitleFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.title = getResources().getString(R.string.fragment_title)
    }

    companion object {
        fun newInstance(): TitleFragment {
            val args = Bundle()
            val fragment = TitleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
