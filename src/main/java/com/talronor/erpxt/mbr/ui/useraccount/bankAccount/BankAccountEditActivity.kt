/*
 * Edits a BankAccount through EntitySyncActivity. initLayout puts the contact form body inside a
 * scroll form, createController creates the presenter that getScreen returns, and onBindingCreated
 * ties each account property name to one input of that form through the DataBinder. The save
 * button and the menu both go through onSaveMenuClicked. The account number is typed into
 * countryInput, which is where pushAccountNumber reads it and where highlightField shows its
 * validation.
 */
package com.talronor.erpxt.mbr.ui.useraccount.bankAccount

import app.bankaccount.BankAccountEditPresenter
import app.binding.DataBinder
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.ui.binding.ContactFormBinding
import app.ui.binding.ScrollFormBinding
import app.ui.setDefaultSafeClickListener
import com.talronor.erpxt.base.model.bank.BankAccount
import com.talronor.erpxt.base.ui.base.activities.DialogType
import com.talronor.erpxt.base.ui.base.activities.EntitySyncActivity
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import android.os.Bundle

class BankAccountEditActivity : EntitySyncActivity<BankAccount>() {

    private lateinit var viewBinding : ContactFormBinding
    /**
     * Stays null until createController runs, so every safe call made through getScreen does
     * nothing before then.
     */
    private var presenter3: BankAccountEditPresenter? = null

    override fun getToolbarTitleOverride(): String = getString(StringRes.BankAccountEditTitle)

    override fun getScreenTitle(): String = getString(StringRes.BankAccountEditTitle)

    override fun getExtraLayoutResId(): Int = LayoutIds.bankAccountEditLayout

    override fun getContentLayoutId(): Int = LayoutIds.baseFormLayout

    override fun initLayout() {
        val layout = ScrollFormBinding.inflate(layoutInflater)
        setContentView(layout.root)
        // Inflated after setContentView so the body attaches inside the scroll view of the layout
        // just set.
        viewBinding = ContactFormBinding.inflate(layoutInflater, layout.scrollView, true)
    }

    fun isEditable() = true

    override fun createController() {
        presenter3 = BankAccountEditPresenter(this)
    }

    override fun onBindingCreated(binding: DataBinder) {
        // Each property name is bound to exactly one input, and countryInput holds AccountNumber.
        // Keep it in step with pushAccountNumber and highlightField if the binding moves.
        binding.bindEditText("AccountNumber", viewBinding.countryInput)
        binding.bindEditText("BIC", viewBinding.emailInput)
        binding.bindEditText("Symbol", viewBinding.lastNameInput)
        binding.bindEditText("CurrencyCode", viewBinding.cityInput)
        binding.bindEditText("BankName", viewBinding.firstNameInput)
        binding.bindEditText("Street", viewBinding.regonInput)
        binding.bindEditText("BuildingNumber", viewBinding.phoneInput)
        binding.bindEditText("FlatNumber", viewBinding.postalCodeInput)
        binding.bindEditText("PostalCode", viewBinding.nipInput)
        binding.bindEditText("City", viewBinding.provinceInput)
        binding.bindEditText("Country", viewBinding.addressInput)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(SoftInputAssistLifecycle())
        toolbar.setNavigationIcon(DrawableIds.navigationIcon)
        // The form's own save button goes down the same save path as the toolbar menu item.
        viewBinding.saveButton.setDefaultSafeClickListener {
            onSaveMenuClicked()
        }
        setDialogType(DialogType.AlertDialog)
    }

    override fun getScreen() = presenter3

    // the loaded account is bound to the form once the presenter has it
    override fun onDataLoaded() {
        refresh()
        super.onDataLoaded()
    }

    fun reloadData() {
        // getBinding can be null before the binding exists, and then nothing is refreshed.
        getBinding()?.refresh()
    }

    fun pushAccountNumber() {
        // Passes the text typed into the AccountNumber field to the presenter's IBAN bank lookup.
        getScreen()?.lookupBankByIban(viewBinding.countryInput.getString())

    }

    override fun highlightField(viewId : Int) {
        // Only the account number id is handled, and it validates countryInput with the error
        // shown. Any other id is ignored.
        when (viewId) {
            MiscResIds.accountNumberInput -> viewBinding.countryInput.validateAndShow(true)
        }
    }

}
