/*
 * Inflates the shared one-row layout, puts the inactive-exchange text into its label and hides its
 * action button.
 */
package exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.SimpleRowBinding
import app.ui.hideGone
import com.talronor.erpxt.mbr.R

/**
 * Dashboard body shown while data exchange with the accounting office is not active: an
 * information text only.
 */
class ExchangeInactiveFragment : Fragment() {

    /**
     * Set in onCreateView so that onViewCreated can use it; reading it earlier throws.
     */
    private lateinit var binding: SimpleRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleRowBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.labelText.setText(R.string.exchange_inactive_info)
        // The row layout also holds an action button, which this screen does not use and hides.
        binding.actionButton.hideGone()
    }

    companion object {
        fun newInstance(): ExchangeInactiveFragment {
            val fragment = ExchangeInactiveFragment()
            // An empty arguments bundle; the fragment reads nothing from it.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
