/*
 * Shows the screen for adding a bank account. When attached it sets the host activity's title, and
 * it inflates a layout that has a header. Once the view exists, it makes the header visible and
 * fills the header title with the localized add-account caption.
 */
package app.bankaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.text.TextLocalizer
import app.ui.binding.RelativeLayoutWithHeaderBinding
import com.talronor.erpxt.base.ui.controls.OpTextView

class BankAccountAddFragment : Fragment() {
	private lateinit var viewBinding: RelativeLayoutWithHeaderBinding
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		viewBinding = RelativeLayoutWithHeaderBinding.inflate(layoutInflater)
		
		return viewBinding.root
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		activity?.title = resources.getString(StringRes.BankAccountTitle)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		with (viewBinding.headerBinding) {
			root.visibility = View.VISIBLE
			// The fragment's view is assigned only after onCreateView returns, so the header title
			// can be looked up here but not during inflation.
			this@BankAccountAddFragment.view?.findViewById<OpTextView>(MiscResIds.headerTitle)?.text = TextLocalizer.localize(getString(StringRes.CommandAddBankAccount))
		}
	}
	
	companion object AddFragmentFactory {
		fun newInstance(): BankAccountAddFragment {
			val args = Bundle()
			val fragment = BankAccountAddFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
