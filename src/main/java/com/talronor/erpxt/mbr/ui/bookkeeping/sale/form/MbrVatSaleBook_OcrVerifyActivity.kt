/*
 * Shows the OCR-read fields of a VAT sale book entry next to the scanned page so the user can
 * correct and confirm them. A presenter made in createController holds the book, payment types and
 * categories. The spinners pass category and payment type changes back to it, and the verify
 * button asks it to prepare the book before saving. After each load, afterDataLoaded rebinds the
 * fields, fills the payment type spinner, sets up the scan view once, and refreshes visibility and
 * enabled states. The editable flag, set through setEditable, and the entry's booked state
 * together decide whether fields accept input.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale.form

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import app.R
import app.adapters.KeyAndValueSpinnerAdapter
import app.binding.DataBinder
import app.binding.RegionSettings
import app.invoice.WhiteBookHelper
import app.selection.JpkProcedureRepository
import app.support.KeyValuePair
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.ui.show
import com.talronor.erpxt.base.model.OcrCategory
import com.talronor.erpxt.base.model.accounting_office.IwdCategory
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import com.talronor.erpxt.base.model.talmeren.VATSaleBook
import com.talronor.erpxt.base.ui.base.activities.EntitySyncActivity
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpEditDecimal
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.base.ui.controls.OpSpinner
import ocr.OcrVerifyView

/**
 * OCR verification form of a VAT sale book entry (extra "ID"): the fields read from the scan are
 * checked and corrected next to the scanned page, and saving marks the entry as verified
 * (VatSaleBookOcrVerifyPresenter).
 */
class MbrVatSaleBook_OcrVerifyActivity : EntitySyncActivity<VATSaleBook>() {

    /**
     * Null until createController runs; every call goes through ?., so calls made earlier do
     * nothing.
     */
    private var presenter: VatSaleBookOcrVerifyPresenter? = null
    /**
     * setPaymentType stores the type before moving the spinner, so when the listener then fires
     * with that same list instance it returns early.
     */
    private var paymentType: PaymentTypeDefinition? = null
    private var editable = true
    /**
     * Created at most once, in afterDataLoaded and only for a book with OCR metadata; released in
     * onDestroy.
     */
    private var ocrVerifier: OcrVerifyView? = null
    /**
     * Built on the first refreshWhiteBook call that has a customer.
     */
    private val whiteBookHelper by lazy { WhiteBookHelper(this) }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ocrCategorySpinner: OpSpinner
    private lateinit var paymentTypeSpinner: OpSpinner
    private lateinit var bankAccountSpinner: OpSpinner

    /**
     * Null while there is no presenter.
     */
    private fun getBook(): VATSaleBook? = presenter?.getBook()

    override fun getToolbarTitleOverride(): String = getString(R.string.sbook_ocr_verify_title)

    override fun getExtraLayoutResId(): Int = R.layout.sbook_ocr_verify_form

    override fun createController() {
        presenter = VatSaleBookOcrVerifyPresenter(this)
    }

    override fun getScreen() = presenter

    /**
     * Each key is a property path on the book, and dotted keys reach nested objects such as
     * Customer and Payment. The payment type, category and bank account spinners are handled by
     * hand instead. Each cast throws if the layout holds a different view type under that id.
     */
    override fun onBindingCreated(binding: DataBinder) {
        binding.bindEditText("Number", findViewById<View>(R.id.editable_field) as OpEditText)
        binding.bindDatePicker("IssueDate", findViewById<View>(R.id.date_field) as OpDatePicker)
        binding.bindDatePicker("SaleDate", findViewById<View>(R.id.sbook_sale_date_input) as OpDatePicker)
        binding.bindEditText("Customer.Name", findViewById<View>(R.id.sbook_customer_name_input) as OpEditText)
        binding.bindEditText("Customer.Nip", findViewById<View>(R.id.nip_field) as OpEditText)
        binding.bindEditText("Customer.Street", findViewById<View>(R.id.sbook_customer_street_input) as OpEditText)
        binding.bindEditText("Customer.PostalCode", findViewById<View>(R.id.sbook_customer_postal_code_input) as OpEditText)
        binding.bindEditText("Customer.City", findViewById<View>(R.id.sbook_customer_city_input) as OpEditText)
        binding.bindEditText("Customer.BankAccountNumber", findViewById<View>(R.id.sbook_customer_bank_account_input) as OpEditText)
        binding.bindDecimal("NetTotalCurrency", findViewById<View>(R.id.sbook_net_total_input) as OpEditDecimal)
        binding.bindDecimal("GrossTotalCurrency", findViewById<View>(R.id.sbook_gross_total_input) as OpEditDecimal)
        binding.bindDatePicker("Payment.Deadline", findViewById<View>(R.id.sbook_payment_deadline_input) as OpDatePicker)
        binding.bindDatePicker("VATUEDeclarationDate", findViewById<View>(R.id.sbook_vatue_declaration_date_input) as OpDatePicker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ocrCategorySpinner = findViewById<View>(R.id.sbook_ocr_category_spinner) as OpSpinner
        paymentTypeSpinner = findViewById<View>(R.id.sbook_payment_type_spinner) as OpSpinner
        bankAccountSpinner = findViewById<View>(R.id.sbook_bank_account_spinner) as OpSpinner
        // The account follows the payment type and the book currency (the presenter picks it).
        bankAccountSpinner.isEnabled = false

        ocrCategorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Items that are not KeyValuePair are ignored; for the rest, getIntValue goes to
                // the presenter as the category id.
                val item = ocrCategorySpinner.getItemAtPosition(position) as? KeyValuePair ?: return
                presenter?.selectCategoryById(item.getIntValue())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        paymentTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions follow paymentTypes, because afterDataLoaded builds the adapter from
                // that list in order; a position outside it returns here.
                val selected = presenter?.paymentTypes?.getOrNull(position) ?: return
                // Choosing the current type again changes nothing.
                if (selected === paymentType) return
                paymentType = selected
                // The change reaches the presenter under the same Payment.PaymentType path that
                // the binding keys use.
                presenter?.bindField("Payment.PaymentType", 0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        (findViewById<View>(R.id.sbook_verify_button) as Button).setDefaultSafeClickListener {
            // Runs before onSaveMenuClicked, so whatever it changes on the book is included in the
            // save.
            presenter?.prepareForVerify()
            onSaveMenuClicked()
        }
    }

    override fun afterDataLoaded() {
        super.afterDataLoaded()
        // With no book, nothing is rebound or refreshed.
        val book = getBook() ?: return
        // The binding made in onCreate holds the empty book the presenter started with.
        initializeBinding()

        val types = presenter?.paymentTypes ?: emptyList()
        // Labels are the type names in presenter order, so spinner position i is paymentTypes[i].
        paymentTypeSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, types.map { it.Name })
        // The book's own type comes first; otherwise the first type in the list. If the list is
        // empty and the book has no type, this is null.
        setPaymentType(book.Payment?.getPaymentTypeDefinition() ?: types.firstOrNull())

        // The scanned page is shown only for entries read by OCR.
        if (ocrVerifier == null && book.OcrMetadata != null) {
            // Throws if the layout has no container with this id.
            findViewById<View>(R.id.ocr_attachment_container)!!.show()
            ocrVerifier = OcrVerifyView(this, R.id.ocr_attachment_container)
            ocrVerifier!!.setup(book.Id, book.OcrMetadata!!.AttachmentId, book.OcrMetadata!!.Page)
        }
        // Values go back into the controls first. JPK visibility is then set without force,
        // because refreshViews has already refreshed the symbols. Enabled states come last.
        refreshViews()
        refreshJpkVisibility(false)
        refreshFieldStates()
    }

    fun getPaymentType(): PaymentTypeDefinition? = paymentType

    fun setPaymentType(type: PaymentTypeDefinition?) {
        paymentType = type
        // Matches by Name rather than identity, so a type taken from the book selects the
        // equal-named list entry. A null type with no match, or no presenter, gives -1 and leaves
        // the spinner as it is.
        val position = presenter?.paymentTypes?.indexOfFirst { it.Name == type?.Name } ?: -1
        // Skipping an unchanged position avoids a needless listener call.
        if (position >= 0 && position != paymentTypeSpinner.selectedItemPosition) {
            paymentTypeSpinner.setSelection(position)
        }
    }

    fun populateNames(names: ArrayList<String>, selected: String) {
        bankAccountSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
        // A selected name that is not in the list gives indexOf -1, which maxOf turns into 0, the
        // first account.
        bankAccountSpinner.setSelection(maxOf(names.indexOf(selected), 0))
    }

    fun setOcrCategories(categories: List<OcrCategory>) {
        val language = RegionSettings.currentLanguageCode()
        // Labels use the current region language.
        val items = ArrayList(categories.map { KeyValuePair(it.Id, it.bookDescription(language)) })
        ocrCategorySpinner.adapter = KeyAndValueSpinnerAdapter(this, items)
    }

    fun setRevenueCategory(category: IwdCategory) {
        // The book is updated before the label; with no book, only the label changes.
        getBook()?.iwdUpdateCategory(category)
        (findViewById<View>(R.id.sbook_revenue_category_text) as TextView).text = category.categoryTitle
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        refreshFieldStates()
    }

    fun refreshViews() {
        getBinding()?.refresh()
        refreshJpkState()
        refreshSplitPaymentState()
    }

    fun refreshJpkState() {
        (findViewById<View>(R.id.sbook_jpk_symbols_text) as TextView).text =
            JpkProcedureRepository.join(getBook()?.jpkProcedures_GetAllSymbols())
    }

    /**
     * The VAT-UE declaration date applies only to EU and triangular EU transactions.
     */
    fun refreshJpkVisibility(force: Boolean) {
        val vatUeDate = findViewById<View>(R.id.sbook_vatue_declaration_date_input)!!
        // A null book counts as non-EU and hides the date; hideGone also frees its layout space.
        if (getBook()?.isTransactionTypeUE() == true) vatUeDate.show() else vatUeDate.hideGone()
        if (force) refreshJpkState()
    }

    fun refreshSplitPaymentState() {
        val splitPayment = findViewById<View>(R.id.sbook_split_payment_text)!!
        // A book or payment that is null counts as no split payment.
        if (getBook()?.Payment?.SplitPayment == true) splitPayment.show() else splitPayment.hideGone()
    }

    /**
     * A booked entry, or one the presenter made read-only, cannot be changed.
     */
    fun refreshFieldStates() {
        // A null book counts as not booked, so enabled then follows editable alone. For example,
        // editable true on a booked entry gives false.
        val enabled = editable && getBook()?.isReallyBooked() != true
        // The bank account spinner is not listed here because onCreate keeps it disabled. The
        // verify button is listed, so a read-only entry cannot be saved through it.
        for (id in intArrayOf(R.id.editable_field, R.id.date_field, R.id.sbook_sale_date_input, R.id.sbook_customer_name_input,
                R.id.nip_field, R.id.sbook_customer_street_input, R.id.sbook_customer_postal_code_input,
                R.id.sbook_customer_city_input, R.id.sbook_customer_bank_account_input, R.id.sbook_net_total_input,
                R.id.sbook_gross_total_input, R.id.sbook_payment_deadline_input, R.id.sbook_vatue_declaration_date_input,
                R.id.sbook_payment_type_spinner, R.id.sbook_ocr_category_spinner, R.id.sbook_verify_button)) {
            findViewById<View>(id)!!.isEnabled = enabled
        }
    }

    fun refreshWhiteBook(force: Boolean, forcedVat: Boolean) {
        // Without a customer, no check runs.
        val customer = getBook()?.Customer ?: return
        whiteBookHelper.checkInWhiteBookAndFinish(force, forcedVat, customer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when the book had no scanned page.
        ocrVerifier?.release()
    }
}
