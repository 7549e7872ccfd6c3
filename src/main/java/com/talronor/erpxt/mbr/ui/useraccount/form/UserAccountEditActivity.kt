/*
 * Edits the user's company details and address held in the controller's configuration data.
 * Instead of a DataBinder, initializeBinding does nothing. onDataLoaded copies CompanyInfo, its
 * Address and the user's mail into the form with setBindingValue, and beforeSaveItem copies the
 * edited values back into the same CompanyInfo object before saveUserAccount runs. afterDataLoaded
 * drives the load path: it calls onDataLoaded, then refreshUi, then enables the prefix selector.
 */
package com.talronor.erpxt.mbr.ui.useraccount.form

import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.StringRes
import app.activity.AppLog
import app.dialog2.DialogInputType
import common.KeyAndValue
import app.ui.binding.CompanyFormBinding
import app.ui.binding.ScrollFormBinding
import app.dictionary.ProvinceDictionary
import app.ui.contract.FragmentHost
import app.ui.setDefaultSafeClickListener
import useraccount.UserAccountEditController
import com.talronor.erpxt.base.ui.base.activities.DialogType
import com.talronor.erpxt.base.ui.base.activities.OpEntityActivity
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import android.os.Bundle

class UserAccountEditActivity : OpEntityActivity() {

    private lateinit var viewBinding: CompanyFormBinding
    private var presenter4: UserAccountEditController? = null

    /**
     * Throws if presenter4 or its configurationData is null, so read it only after
     * createController has run and the data is present.
     */
    private val configuration get() = presenter4?.configurationData!!

    override fun getToolbarTitleOverride() = getString(StringRes.UserAccountEditTitle)

    override fun getExtraLayoutResId() = LayoutIds.userAccountEditLayout

    override fun getContentLayoutId() = LayoutIds.baseFormLayout

    override fun initLayout() {
        val layout = ScrollFormBinding.inflate(layoutInflater)
        setContentView(layout.root)
        viewBinding = CompanyFormBinding.inflate(layoutInflater,
                layout.scrollView, true)
    }

    fun isEditable() = true

    override fun createController() {
        presenter4 = UserAccountEditController(this, true)
    }

    override fun onDataLoaded() {
        // With no company info, nothing is filled and super.onDataLoaded is not reached.
        val companyInfo = configuration.CompanyInfo ?: return
        (viewBinding.unitSpinner as OpSpinnerOnEditText<String>).setItems(ProvinceDictionary.getProvinces(),
                DialogInputType.StringKey)
        companyInfo.let {
            viewBinding.descriptionInput.setBindingValue(it.Name)
            viewBinding.referenceInput.setBindingValue(it.Nip)
            viewBinding.priceInput.setBindingValue(it.Signature)
            viewBinding.valueInput.setBindingValue(it.PhoneNumber)
            // The type spinner doubles as the NIP prefix selector, offering either no prefix or
            // PL.
            val prefixSelector = viewBinding.typeSpinner as OpSpinnerOnEditText<KeyAndValue>
            // The empty key stands for having no prefix, so beforeSaveItem writes an empty
            // NipPrefix for it.
            prefixSelector.setItems(listOf(KeyAndValue("", getString(StringRes.NipPrefixNone)),
                    KeyAndValue("PL", "PL")), DialogInputType.StringKey)
            // the empty prefix option leaves a blank instead of its label in the field
            prefixSelector.setOnItemSelectedListener { item, _ ->
                if (item.key.isNullOrEmpty()) prefixSelector.setText(" ")
            }
            prefixSelector.setBindingValue(it.NipPrefix)
            it.Address.let { address ->
                viewBinding.totalInput.setBindingValue(address.Street)
                viewBinding.codeInput.setBindingValue(address.BuildingNumber)
                viewBinding.noteInput.setBindingValue(address.FlatNumber)
                viewBinding.taxInput.setBindingValue(address.PostalCode)
                viewBinding.nameInput.setBindingValue(address.City)
                viewBinding.unitSpinner.setBindingValue(address.Province)
                viewBinding.amountInput.setBindingValue(address.Country)
            }
            // Mail comes from the controller's userInfo and is null when that or the controller is
            // missing.
            viewBinding.dateInput.setBindingValue(presenter4?.userInfo?.Mail)
            // Called inside let, so the base handling runs only after every field has been filled.
            super.onDataLoaded()
        }
    }

    /**
     * Controls are set up in onDataLoaded instead, once data is loaded.
     */
    override fun initializeBinding() = Unit

    override fun onSaveMenuClicked() {
        if (isLoading()) {
            beforeSaveItem()
            presenter4?.saveUserAccount()
        }
    }

    /**
     * Writes into the CompanyInfo object held by the configuration, changing it in place rather
     * than building a copy, and the controller then saves that object.
     */
    override fun beforeSaveItem() {
        configuration.CompanyInfo.run {
            Name = viewBinding.descriptionInput.getBindingValue()
            Signature = viewBinding.priceInput.getBindingValue()
            PhoneNumber = viewBinding.valueInput.getBindingValue()
            Address.let {
                it.Street = viewBinding.totalInput.getBindingValue()
                it.BuildingNumber = viewBinding.codeInput.getBindingValue()
                it.FlatNumber = viewBinding.noteInput.getBindingValue()
                it.PostalCode = viewBinding.taxInput.getBindingValue()
                it.City = viewBinding.nameInput.getBindingValue()
                it.Province = viewBinding.unitSpinner.getBindingValue()
                it.Country = viewBinding.amountInput.getBindingValue()
            }

            // With the "" key selected, the value read here is empty. With PL, it is "PL".
            NipPrefix = viewBinding.typeSpinner.getBindingValue()
        }
        // The base step runs after every field has been copied back.
        super.beforeSaveItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationIcon(DrawableIds.navigationIcon)
        // Uses the same save path as the menu item.
        viewBinding.submitButton.setDefaultSafeClickListener { onSaveMenuClicked() }
        setDialogType(DialogType.AlertDialog)
    }

    override fun getScreen(): FragmentHost? = presenter4

    override fun afterDataLoaded() {
        AppLog.logDebug("OpEntityBaseActivitySync:  afterDataLoaded")

        // Runs even when CompanyInfo is null. onDataLoaded then returns early, but refreshUi still
        // runs and the prefix selector is still enabled.
        onDataLoaded()
        refreshUi()
        viewBinding.typeSpinner.setEnabled(true)
    }
}
