package com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form

import android.os.Bundle
import android.widget.Button
import app.R
import app.binding.DataBinder
import app.ui.setDefaultSafeClickListener
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBook
import com.talronor.erpxt.base.ui.base.activities.EntitySyncActivity
import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpEditText

/**
 * OCR verification form of a VAT purchase book entry (extra "ID"): the read fields are checked and
 * corrected, and saving marks the entry as verified.
 */
class MbrVatPurchaseBook_OcrVerifyActivity : EntitySyncActivity<VATPurchaseBook>() {

    private var presenter: VatPurchaseBookOcrVerifyPresenter? = null

    override fun getToolbarTitleOverride(): String = getString(R.string.vat_purchase_book)

    override fun getExtraLayoutResId(): Int = R.layout.pbook_ocr_verify_form

    override fun createController() {
        presenter = VatPurchaseBookOcrVerifyPresenter(this)
    }

    override fun getScreen() = presenter

    override fun onBindingCreated(binding: DataBinder) {
        binding.bindEditText("Number", window.findViewById<OpEditText>(R.id.pbook_number_input))
        binding.bindDatePicker("IssueDate", window.findViewById<OpDatePicker>(R.id.pbook_issue_date_input))
        binding.bindDatePicker("SaleDate", window.findViewById<OpDatePicker>(R.id.pbook_sale_date_input))
        binding.bindEditText("BookDescription", window.findViewById<OpEditText>(R.id.pbook_description_input))
    }

    override fun afterDataLoaded() {
        super.afterDataLoaded()
        // The binding made in onCreate holds the empty book the presenter started with.
        initializeBinding()
        refreshBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.findViewById<Button>(R.id.pbook_verify_button)!!.setDefaultSafeClickListener {
            onSaveMenuClicked()
        }
    }
}
