/*
 * Drives a two-step setup wizard for the company's own details. In the first step only the NIP
 * field counts: each edit is posted to the main thread. A 10-character value is checked for
 * uniqueness by NipUniqueRequest, then for validity, and then looked up through
 * DocumentController. A found record is written into the controller's ConfigurationData, the form
 * is refilled from it and the looked-up fields become read-only. The second step shows the full
 * form, whose Next button follows isFormValid, and submitting copies every field back into the
 * same ConfigurationData before both the base class and UserDataController save it.
 */
package com.talronor.erpxt.mbr.ui.login.userdatawizard

import app.activity.AppLog
import app.binding.DocumentController
import app.binding.ResourceUtils
import app.binding.Validators
import app.dialog2.DialogInputType
import app.dictionary.ProvinceDictionary
import app.generated.res.LayoutIds
import app.generated.res.StringRes
import app.mbr.userdata.NipUniqueRequest
import app.mbr.userdata.UserDataController
import app.support.AbstractResultCallback
import app.support.StringHelper
import app.ui.binding.LargeFormBinding
import app.ui.contract.FragmentHost
import app.ui.setDefaultSafeClickListener
import app.ui.show
import app.wizard.BaseWizardActivity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.talronor.erpxt.base.model.KontrahentGusData
import com.talronor.erpxt.base.model.configuration.ConfigurationData
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle

import java.util.Locale

class MbrUserDataWizard_Activity : BaseWizardActivity() {
    private lateinit var viewBinding: LargeFormBinding
    /**
     * Created in bindController. getFragmentHost returns it, and getConfiguration throws while it
     * is still null.
     */
    private var presenter: UserDataController? = null
    /**
     * True while only the NIP step is shown, and updateNextButtonState keeps Next disabled while
     * it holds. Only showUserDataForm clears it, and nothing here sets it back to true.
     */
    private var nipStep = true
    /**
     * Set once applyGusData has copied a found record. It makes applyGusLock lock the looked-up
     * fields and makes showUserDataForm disable the NIP field.
     */
    private var dataFromGus = false

    override fun onSetupEmpty() {
    }

    override fun onNextClicked() {
        // Validation is posted to the main looper rather than run inline, so it runs only after
        // the click handling that triggered it has returned.
        Handler(Looper.getMainLooper()).post { validateAndSubmit(this@MbrUserDataWizard_Activity) }
    }

    override fun inflateViewBinding() {
        viewBinding = LargeFormBinding.inflate(getLayoutInflater())
        setContentView(viewBinding.getRoot())
    }

    override fun bindController() {
        presenter = UserDataController(this, true)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_user_data_wizard
    }

    override fun getFragmentHost(): FragmentHost? {
        return this.presenter
    }

    override fun getTitleText(): String {
        return getString(StringRes.user_data_wizard_title)
    }

    override fun getMode(): Int {
        return 0
    }

    private fun getConfiguration(): ConfigurationData {
        // Both the presenter and its ConfigurationData must be non-null here, otherwise the !!
        // throws NullPointerException. Call this only after bindController has run and the data is
        // loaded.
        return this.presenter?.getConfigurationData()!!
    }

    /**
     * Copies every form field into the shared CompanyInfo and its Address before the base class
     * saves. The province is stored lowercased with the default locale, the same way applyGusData
     * stores the looked-up value.
     */
    protected override fun saveUserData() {
        val configuration = getConfiguration()
        val companyInfo = configuration.CompanyInfo
        companyInfo.Nip = viewBinding.userDataNip.getBindingValue()
        companyInfo.Signature = viewBinding.userDataSignature.getBindingValue()
        companyInfo.Name = viewBinding.userDataFirmname.getBindingValue()
        companyInfo.PhoneNumber = viewBinding.userDataPhonenumber.getBindingValue()
        val address = companyInfo.Address
        address.Street = viewBinding.userDataStreet.getBindingValue()
        address.BuildingNumber = viewBinding.userDataBuilding.getBindingValue()
        address.FlatNumber = viewBinding.userDataFlatNumber.getBindingValue()
        address.PostalCode = viewBinding.userDataPostalCode.getBindingValue()
        address.Country = viewBinding.userDataCountry.getBindingValue()
        address.City = viewBinding.userDataCity.getBindingValue()
        address.Province = viewBinding.userDataProvince.getBindingValue().lowercase(Locale.getDefault())
        // Falls back to the default country only when the country field was left empty.
        if (address.Country.isNullOrEmpty()) {
            companyInfo.Address.Country = ResourceUtils.getResourceString(StringRes.default_country)
        }
        super.saveUserData()
    }

    override fun setupFields() {
        val configuration = getConfiguration()
        // Without CompanyInfo no field is bound and setupDone stays false, so onNipInput ignores
        // every NIP edit.
        if (configuration.CompanyInfo == null) {
            return
        }
        // On the first call the form is filled before any watcher is attached, so these values
        // neither start a NIP check nor update the Next button.
        fillFormFromConfig(configuration)
        viewBinding.nextButton.setDefaultSafeClickListener { onNextClicked() }
        viewBinding.titleText.setText(getString(StringRes.user_data_nip_header))
        viewBinding.hintText.setText(getString(StringRes.user_data_hint))
        // The NIP field gets two watchers. This one posts a NipTextChangedRunnable that starts the
        // uniqueness check, and the next one only refreshes the Next button.
        viewBinding.userDataNip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                Handler(Looper.getMainLooper()).post(
                    NipTextChangedRunnable(this@MbrUserDataWizard_Activity, s))
            }
        })
        viewBinding.userDataNip.setDigitKeyboard()
        viewBinding.userDataNip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        // Each remaining watcher only refreshes the Next button. The flat number field has no
        // watcher, so editing it alone leaves the button state as it was.
        viewBinding.userDataSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataFirmname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataPhonenumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataStreet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataPostalCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataBuilding.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        viewBinding.userDataProvince.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFieldChanged(this@MbrUserDataWizard_Activity)
            }
        })
        super.setupFields()
        // onNipInput checks this flag, and until it is set a posted NIP check returns without
        // sending any request.
        setupDone = true
    }

    override fun onBackPressed() {
        // Closes the wizard directly instead of calling the base implementation.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    override fun onDataLoaded() {
        AppLog.logDebug("OpEntityBaseActivitySync:  afterDataLoaded")
        // Fields are bound only after loading, because setupFields reads the controller's
        // ConfigurationData. The loading state is finished afterwards.
        setupFields()
        finishLoading()
    }

    /**
     * Runs from the posted NipTextChangedRunnable. Only a value of exactly 10 characters sends a
     * NipUniqueRequest, so 9 or 11 characters return silently and the wizard stays on the NIP
     * step. A failed request shows nip_check_failed on the NIP field.
     */
    private fun onNipInput(text: CharSequence) {
        if (!this.setupDone) {
            return
        }
        val nip = text.toString()
        if (nip.length == 0 || nip.length != 10) {
            return
        }
        NipUniqueRequest(nip).executeWithErrorHandler(true,
            { isAvailable -> onNipChecked(nip, isAvailable) },
            { showError(StringRes.nip_check_failed) })
    }

    /**
     * Validity is checked only after the uniqueness answer arrives. An invalid NIP shows
     * nip_invalid whatever the answer, and a valid but unavailable one shows nip_not_available.
     * Only a valid, available NIP is looked up.
     */
    private fun onNipChecked(nip: String, isAvailable: Boolean) {
        if (!this.isNipInvalid(nip)) {
            if (isAvailable) {
                fetchGusData(nip)
            } else {
                showError(StringRes.nip_not_available)
            }
        } else {
            showError(StringRes.nip_invalid)
        }
    }

    /**
     * The lookup receives the digits-only form of the NIP. On acceptance the full form is always
     * shown, even when applyGusData found nothing. A cancel only hides the progress and leaves the
     * wizard on the NIP step.
     */
    private fun fetchGusData(nip: String) {
        showProgress(StringRes.gus_data_loading)
        val documentController = DocumentController(this)
        documentController.lookupGusByNip(
            StringHelper.digitsOnly(nip), object : AbstractResultCallback<KontrahentGusData>() {
                override fun accepted(gusData: KontrahentGusData) {
                    if (this@MbrUserDataWizard_Activity.applyGusData(gusData)) {
                        applyGusLock()
                    }
                    showUserDataForm()
                }

                override fun canceled() {
                    this@MbrUserDataWizard_Activity.hideProgress()
                }
            }
        )
    }

    /**
     * Switches to the full-form step. From here on, updateNextButtonState follows isFormValid, and
     * the NIP field stays editable only when no looked-up data was applied.
     */
    private fun showUserDataForm() {
        this.nipStep = false
        viewBinding.titleText.setText(getString(StringRes.user_data_form_header))
        viewBinding.hintText.setText(getString(StringRes.user_data_hint))
        viewBinding.userDataLayout.show()
        viewBinding.userDataLayout.invalidate()
        viewBinding.nextButton.setEnabled(isFormValid())
        viewBinding.userDataNip.setEnabled(!dataFromGus)
        viewBinding.userDataSignature.requestFocusIfEnabled()
    }

    /**
     * The default country is set on CompanyInfo before the country field is read, so an empty
     * stored country shows the default. The NIP field is not filled here. The province field must
     * be an OpSpinnerOnEditText, otherwise the cast throws ClassCastException.
     */
    private fun fillFormFromConfig(configurationData: ConfigurationData) {
        val companyInfo = configurationData.CompanyInfo
        if (companyInfo == null) {
            return
        } else {
            companyInfo.setDefaultCountryIsEmpty()
            (viewBinding.userDataProvince as OpSpinnerOnEditText<String>)
                .setItems(ProvinceDictionary.getProvinces(), DialogInputType.StringKey)
            viewBinding.userDataSignature.bindingValue = companyInfo.Signature
            viewBinding.userDataFirmname.bindingValue = companyInfo.Name
            val address = companyInfo.Address
            viewBinding.userDataStreet.setBindingValue(address.Street)
            viewBinding.userDataBuilding.setBindingValue(address.BuildingNumber)
            viewBinding.userDataFlatNumber.setBindingValue(address.FlatNumber)
            viewBinding.userDataPostalCode.setBindingValue(address.PostalCode)
            viewBinding.userDataCity.setBindingValue(address.City)
            viewBinding.userDataCountry.bindingValue = address.Country
            viewBinding.userDataProvince.setBindingValue(address.Province)
        }
    }

    /**
     * Returns false and changes nothing when NieIstnieje is set. Otherwise it overwrites the name,
     * Nip, Regon and the address in ConfigurationData, always with the default country. It then
     * calls setupFields so the form is refilled from that data before dataFromGus is set.
     */
    private fun applyGusData(gusData: KontrahentGusData): Boolean {
        if (gusData.NieIstnieje) {
            return false
        }
        val configurationData = getConfiguration()
        val companyInfo = configurationData.CompanyInfo
        companyInfo.Name = gusData.Nazwa
        companyInfo.Nip = gusData.Nip
        companyInfo.Regon = gusData.Regon
        companyInfo.Address.Street = gusData.ulica
        val address = configurationData.CompanyInfo.Address
        address.BuildingNumber = gusData.NrNieruchomosci
        address.FlatNumber = gusData.NrLokalu
        address.PostalCode = gusData.kodPocztowy
        configurationData.CompanyInfo.Address.City = gusData.miejscowosc
        configurationData.CompanyInfo.Address.Province =
            gusData.Wojewodztwo.lowercase(Locale.getDefault())
        configurationData.CompanyInfo.Address.Country = ResourceUtils.getResourceString(StringRes.default_country)
        setupFields()
        this.dataFromGus = true
        return true
    }

    /**
     * Makes the looked-up fields read-only and clears any NIP error. Signature and phone number
     * stay editable, so the user can still complete them.
     */
    private fun applyGusLock() {
        if (!dataFromGus) {
            return
        } else {
            viewBinding.userDataNip.error = null
            viewBinding.userDataNip.setReadonly(true)
            viewBinding.userDataFirmname.setReadonly(true)
            viewBinding.userDataStreet.setReadonly(true)
            viewBinding.userDataBuilding.setReadonly(true)
            viewBinding.userDataFlatNumber.setReadonly(true)
            viewBinding.userDataPostalCode.setReadonly(true)
            viewBinding.userDataCity.setReadonly(true)
            viewBinding.userDataProvince.setReadonly(true)
            viewBinding.userDataCountry.setReadonly(true)
            return
        }
    }

    /**
     * Null or empty values are rejected before Validators.isValidTaxNumber is consulted.
     */
    private fun isNipInvalid(nip: String?): Boolean {
        return nip == null || nip.length == 0 || !Validators.isValidTaxNumber(nip)
    }

    /**
     * Every error is shown on the NIP field, whichever check failed, and Next stays disabled until
     * a field change recomputes it. The scroll to the top is posted, so it runs after the error
     * has been set.
     */
    override fun showError(resId: Int) {
        viewBinding.scrollView.post(
            object : Runnable {
                override fun run() {
                    scrollToErrorField(this@MbrUserDataWizard_Activity)
                }
            })
        viewBinding.userDataNip.setError(null as CharSequence?)
        viewBinding.userDataNip.setError(resolveString(resId))
        viewBinding.nextButton.setEnabled(false)
    }

    private fun scrollToErrorField(activity: MbrUserDataWizard_Activity) {
        // Brings the NIP field with its error back into view
        activity.viewBinding.scrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Only the NIP length is checked here, not its validity. With exactly 10 characters and a live
     * host, the form is copied into the configuration and then the presenter saves it. Any other
     * length shows nip_invalid.
     */
    private fun validateAndSubmit(activity: MbrUserDataWizard_Activity) {
        val nip = activity.viewBinding.userDataNip.text.toString()
        if (!nip.isEmpty() && nip.length == 10) {
            if (activity.isHostAlive) {
                activity.saveUserData()
                activity.presenter?.saveUserData()
            }
        } else {
            activity.showError(StringRes.nip_invalid)
        }
    }

    private fun onFieldChanged(activity: MbrUserDataWizard_Activity) {
        activity.updateNextButtonState()
    }

    /**
     * During the NIP step Next stays disabled whatever is typed, so the only way forward is
     * through the NIP check and showUserDataForm.
     */
    private fun updateNextButtonState() {
        if (!this.nipStep) {
            viewBinding.nextButton.setEnabled(isFormValid())
        } else {
            viewBinding.nextButton.setEnabled(false)
        }
    }

    /**
     * Holds the Editable received in afterTextChanged and converts it to a string only when it
     * runs on the main looper.
     */
    private class NipTextChangedRunnable(
        private val activity: MbrUserDataWizard_Activity,
        private val text: Editable?
    ) : Runnable {
        override fun run() {
            activity.onNipInput(text.toString())
        }
    }
}
