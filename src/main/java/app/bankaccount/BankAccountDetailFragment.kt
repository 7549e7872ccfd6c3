/*
 * Shows one bank account read-only, with an edit action in the menu. newInstance stores the
 * account in the arguments as a Serializable, and onAttach reads it back before onCreateView runs.
 * onCreateView hands it to the data-bound layout, and onViewCreated builds the title from the
 * street, building and flat numbers. Choosing edit opens the edit activity with the account id.
 */
package app.bankaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.generated.res.LayoutIds
import app.generated.res.MenuResIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.ui.binding.BankAccountItemBinding
import com.talronor.erpxt.base.model.bank.BankAccount
import com.talronor.erpxt.mbr.ui.useraccount.bankAccount.BankAccountEditActivity

class BankAccountDetailFragment : Fragment() {
	private var bankAccount: BankAccount? = null
	private lateinit var viewBinding: BankAccountItemBinding
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(MenuResIds.bankAccountDetailMenu, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called, so the edit action would not appear.
		setHasOptionsMenu(true)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		viewBinding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentBankAccountDetail, container, false)
		// Already set by onAttach, which runs before onCreateView.
		viewBinding.bankAccount = bankAccount
		
		return viewBinding.root
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		activity?.title = resources.getString(StringRes.BankAccountTitle)
		// Fragments must come from newInstance: if the argument is missing, the non-null cast of
		// null fails.
		bankAccount = arguments?.getSerializable(ARG_BANK_ACCOUNT) as BankAccount
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == MiscResIds.actionEdit) {
			val intent = Intent(context, BankAccountEditActivity::class.java)
			intent.putExtra("ID", bankAccount?.Id)
			startActivity(intent)
		}
		return super.onOptionsItemSelected(item)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		with (viewBinding) {
			titleView.text = with (bankAccount) {
				// A null or empty FlatNumber picks the template with street and building only;
				// otherwise the longer template also gets the flat. For example, building "12"
				// with flat "" uses the short form, while flat "4" uses the long form with street,
				// "12" and "4".
				if (this?.FlatNumber.isNullOrEmpty())
					String.format(getString(StringRes.StreetAndNumberTemplate), this?.Street, this?.BuildingNumber)
				else String.format(getString(StringRes.StreetNumberFlatTemplate), this?.Street, this?.BuildingNumber, this?.FlatNumber)
			}
		}
	}
	
	companion object DetailFragmentFactory {
		/**
		 * The same key is written by newInstance and read back in onAttach.
		 */
		private const val ARG_BANK_ACCOUNT = "bank_account"
		
		fun newInstance(bankAccount: BankAccount): BankAccountDetailFragment {
			val args = Bundle().apply {
				putSerializable(ARG_BANK_ACCOUNT, bankAccount)
			}
			val fragment = BankAccountDetailFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
