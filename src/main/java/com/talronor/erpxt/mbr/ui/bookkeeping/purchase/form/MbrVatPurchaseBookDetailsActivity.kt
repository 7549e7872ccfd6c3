/*
 * Loads one VAT purchase book entry by the int extra "ID" and shows it read-only: the dates, the
 * payment, the contractor's name, tax ID and address, the JPK procedure symbols, one row per
 * register line, and totals summed from those rows. PurchaseBookLoad hands the entry to
 * showPurchaseBook through its callback. That method stores the entry for getIwdData and the
 * toolbar title, then fills every view. When the entry carries OCR metadata, an OcrVerifyView is
 * set up on its attachment, tabs switch between details and attachment, and onDestroy releases
 * that view.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import iwd.IwdData
import app.generated.res.MiscResIds
import app.invoice.form.IwdCategoryBaseActivity
import bookkeeping.OpSimpleVatBookElementView
import ocr.OcrVerifyView
import app.request.document.PurchaseBookLoad
import app.selection.JpkProcedureRepository
import app.support.NumberHelper
import app.ui.binding.PaymentDetailsScreenBinding
import app.ui.hideGone
import app.ui.show
import dates.DateFormatter
import com.talronor.erpxt.base.model.CurrencyInfo
import com.talronor.erpxt.base.model.talmeren.TalmeRenLine
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBook
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal

/**
 * Read-only details of a VAT purchase book entry, opened for entries already sent to the
 * accounting office (TrustedExchangeSentDate set); the others open in the OCR verify form.
 */
class MbrVatPurchaseBookDetailsActivity : IwdCategoryBaseActivity() {

    private lateinit var viewBinding: PaymentDetailsScreenBinding
    /**
     * Null until the load callback runs, so getIwdData and getToolbarTitleOverride see no entry
     * before then.
     */
    private var vatPurchaseBook: VATPurchaseBook? = null
    private var ocrVerifier: OcrVerifyView? = null

    /**
     * Each register line becomes an OpSimpleVatBookElementView bound with the document currency
     * and appended to talmeRenLines in list order.
     */
    private fun addTalmeRenLine(talmeRenLine: TalmeRenLine, currency: CurrencyInfo) {
        val talmeRenLineView = OpSimpleVatBookElementView(this)
        talmeRenLineView.bind(talmeRenLine, currency)

        val summary = viewBinding.talmeRenLines
        summary.addView(talmeRenLineView)
        // Each new row hides its own divider; showPurchaseBook shows the divider of the last row
        // once all rows are added.
        if (summary.childCount >= 1) {
            (summary.getChildAt(summary.childCount - 1) as OpSimpleVatBookElementView).hideDivider()
        }
    }

    private fun showPurchaseBook(vatPurchaseBookToSet: VATPurchaseBook) {
        vatPurchaseBook = vatPurchaseBookToSet
        // Only entries with a source document show the description header and text; other entries
        // leave those views as the layout has them.
        if (vatPurchaseBookToSet.SourceDocumentId != null) {
            viewBinding.talmerenBookDescriptionHeader.show()
            viewBinding.talmerenBookDescription.show()
        }
        initToolbar()
        resetNavigationIcon()
        viewBinding.rateText.text = vatPurchaseBookToSet.Number
        viewBinding.noteText.text = DateFormatter().format(vatPurchaseBookToSet.IssueDate)
        viewBinding.codeText.text = DateFormatter().format(vatPurchaseBookToSet.SaleDate)
        // A null Payment leaves the deadline and the payment type empty.
        viewBinding.commentText.text = vatPurchaseBookToSet.Payment?.let { DateFormatter().format(it.Deadline) }
        viewBinding.statusText.text = vatPurchaseBookToSet.Payment?.PaymentType
        // Unlike Payment, Customer is read without a null check, so this code requires the loaded
        // entry to carry a customer.
        viewBinding.referenceText.text = vatPurchaseBookToSet.Customer.Name
        viewBinding.categoryText.text = vatPurchaseBookToSet.Customer.Nip
        viewBinding.ownerText.text = vatPurchaseBookToSet.Customer.NipPrefix
        viewBinding.currencyText.text = vatPurchaseBookToSet.Customer.Street
        viewBinding.dueDateText.text = vatPurchaseBookToSet.Customer.BuildingNumber
        viewBinding.periodText.text = vatPurchaseBookToSet.Customer.FlatNumber
        viewBinding.branchText.text = vatPurchaseBookToSet.Customer.PostalCode
        viewBinding.issueDateText.text = vatPurchaseBookToSet.Customer.City
        viewBinding.talmerenBookDescription.text = vatPurchaseBookToSet.BookDescription
        viewBinding.balanceText.text = JpkProcedureRepository.join(vatPurchaseBookToSet.jpkProcedures_GetAllSymbols())

        vatPurchaseBookToSet.Items.forEach { addTalmeRenLine(it, vatPurchaseBookToSet.Currency) }
        // after adding all OpSimpleVatBookElementView children, show the divider of the last one
        val summary = viewBinding.talmeRenLines
        if (summary.childCount >= 1) {
            (summary.getChildAt(summary.childCount - 1) as OpSimpleVatBookElementView).showDivider()
        }

        // The OCR view and its tabs exist only for entries with OCR metadata.
        if (vatPurchaseBookToSet.OcrMetadata != null) {
            ocrVerifier = OcrVerifyView(this, MiscResIds.ocrAttachmentContainer)
            // OcrMetadata was checked above but still needs !! here, because Kotlin does not
            // smart-cast a mutable field of another class.
            ocrVerifier!!.setup(vatPurchaseBookToSet.Id.toInt(), vatPurchaseBookToSet.OcrMetadata!!.AttachmentId, vatPurchaseBookToSet.OcrMetadata!!.Page)
            viewBinding.ocrVerifyTabs.show()
        } else {
            viewBinding.ocrVerifyTabs.hideGone()
        }
        updateTotals(vatPurchaseBookToSet.Items, vatPurchaseBookToSet.Currency)
        // This runs after vatPurchaseBook is assigned, so getIwdData already returns the loaded
        // entry.
        refreshIwdCategories()
    }

    // tab 0 shows the document details, tab 1 the OCR attachment
    private fun showTabContent(position: Int) {
        when (position) {
            0 -> {
                viewBinding.ocrAttachmentLayout.hideGone()
                viewBinding.detailsScrollView.show()
            }
            1 -> {
                viewBinding.detailsScrollView.hideGone()
                viewBinding.ocrAttachmentLayout.show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotals(items: List<TalmeRenLine>, currency: CurrencyInfo) {
        // Sums are in the document currency, and an empty list shows 0.00.
        var vat = BigDecimal(0)
        var netto = BigDecimal(0)
        var brutto = BigDecimal(0)
        // Example: lines in EUR with net 100.00 and 50.00, VAT 23.00 and 11.50, and gross 123.00
        // and 61.50 show 150.00 EUR, 34.50 EUR and 184.50 EUR.
        for (item in items) {
            vat = vat.add(item.VatValueCurrency)
            netto = netto.add(item.NetValueCurrency)
            brutto = brutto.add(item.GrossValueCurrency)
        }
        // Net goes to subtitleText, VAT to amountText and gross to titleText, each with two
        // decimals and the currency code appended.
        viewBinding.subtitleText.text = NumberHelper.formatDecimal(netto, 2) + " " + currency.Code
        viewBinding.amountText.text = NumberHelper.formatDecimal(vat, 2) + " " + currency.Code
        viewBinding.titleText.text = NumberHelper.formatDecimal(brutto, 2) + " " + currency.Code
    }

    override fun getIwdData(): IwdData? {
        return vatPurchaseBook
    }

    override fun getLogTag(): String {
        return "PurchaseBookDetailsID"
    }

    override fun getToolbarTitleOverride(): String {
        // The title is empty until the entry has loaded.
        return vatPurchaseBook?.Number.orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PaymentDetailsScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Selecting a tab swaps the details scroll view and the OCR attachment layout through
        // showTabContent; unselecting or reselecting does nothing.
        viewBinding.ocrVerifyTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTabContent(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // A missing extra gives -1, which is still passed to PurchaseBookLoad.
        val vatPurchaseBookId = intent.getIntExtra("ID", -1)
        PurchaseBookLoad(vatPurchaseBookId).execute { book: VATPurchaseBook -> showPurchaseBook(book) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ocrVerifier stays null for entries without OCR metadata, or when the activity is
        // destroyed before the load delivers, and then nothing is released.
        ocrVerifier?.release()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only the home button finishes the activity, but true is returned for every item, so each
        // menu selection counts as consumed here.
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
