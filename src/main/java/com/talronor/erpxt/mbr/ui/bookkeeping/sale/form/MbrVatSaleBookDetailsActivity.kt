/*
 * Loads one VAT sale book by the ID in the launching intent and fills a details screen with its
 * header, customer, line rows, summed totals and, when OCR metadata exists, an OCR verification
 * tab. The loaded book is kept in vatSaleBook, and the toolbar title, procedure symbols, IWD
 * categories and resend all read it from there, so they only work after showSaleBook has run.
 * Resending opens a result dialog with request code 3040. onActivityResult then either closes the
 * screen or resends again.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale.form

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import iwd.IwdData
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.invoice.form.IwdCategoryBaseActivity
import bookkeeping.OpSimpleVatBookElementView
import ocr.OcrVerifyView
import app.request.document.SaleBookLoad
import sending.SendDocumentTask
import app.selection.JpkProcedureRepository
import app.support.NumberHelper
import app.ui.binding.PaymentDetailsScreenBinding
import app.ui.hideGone
import app.ui.show
import dates.DateFormatter
import com.talronor.erpxt.base.model.CurrencyInfo
import com.talronor.erpxt.base.model.api.ApiError
import com.talronor.erpxt.base.model.talmeren.VATSaleBook
import com.talronor.erpxt.base.model.talmeren.VATSaleBookLine
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal

class MbrVatSaleBookDetailsActivity : IwdCategoryBaseActivity() {

    private lateinit var viewBinding: PaymentDetailsScreenBinding
    private var vatSaleBook: VATSaleBook? = null
    private var paid = false
    private var ocrVerifier: OcrVerifyView? = null

    /**
     * Every new row is the last child when it is added, so the check always hides the divider of
     * the row just added. showSaleBook turns the final row's divider back on afterwards.
     */
    private fun addTalmeRenLine(talmeRenLine: VATSaleBookLine, currency: CurrencyInfo) {
        val talmeRenLineView = OpSimpleVatBookElementView(this)
        talmeRenLineView.bind(talmeRenLine, currency)

        val summary = viewBinding.talmeRenLines
        summary.addView(talmeRenLineView)
        if (summary.childCount >= 1) {
            (summary.getChildAt(summary.childCount - 1) as OpSimpleVatBookElementView).hideDivider()
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun showSaleBook(vatSaleBookToSet: VATSaleBook) {
        vatSaleBook = vatSaleBookToSet
        // The resend button is wired only for books that have not been sent yet and that have a
        // source document.
        if (vatSaleBookToSet.TrustedExchangeSentDate == null && vatSaleBookToSet.hasSourceDocumentId()) {
            viewBinding.resendDocumentButton.show()
            viewBinding.resendDocumentButton.setOnClickListener { this.resendDocument() }
        }
        if (vatSaleBookToSet.SourceDocumentId != null) {
            viewBinding.talmerenBookDescriptionHeader.show()
            viewBinding.talmerenBookDescription.show()
        }
        // A missing Payment counts as unpaid.
        paid = vatSaleBookToSet.Payment?.isPaid() == true
        // vatSaleBook is already assigned at this point, so getToolbarTitleOverride gives the book
        // number instead of an empty string.
        initToolbar()
        resetNavigationIcon()
        viewBinding.rateText.text = vatSaleBookToSet.Number
        viewBinding.noteText.text = DateFormatter().format(vatSaleBookToSet.IssueDate)
        viewBinding.codeText.text = DateFormatter().format(vatSaleBookToSet.SaleDate)
        // With no payment or no deadline, the text is set to null.
        viewBinding.commentText.text = vatSaleBookToSet.Payment?.Deadline?.let { DateFormatter().format(it) }
        viewBinding.statusText.text = vatSaleBookToSet.Payment?.PaymentType
        viewBinding.referenceText.text = vatSaleBookToSet.Customer.Name
        viewBinding.categoryText.text = vatSaleBookToSet.Customer.Nip
        viewBinding.ownerText.text = vatSaleBookToSet.Customer.NipPrefix
        viewBinding.currencyText.text = vatSaleBookToSet.Customer.Street
        viewBinding.dueDateText.text = vatSaleBookToSet.Customer.BuildingNumber
        viewBinding.periodText.text = vatSaleBookToSet.Customer.FlatNumber
        viewBinding.branchText.text = vatSaleBookToSet.Customer.PostalCode
        viewBinding.issueDateText.text = vatSaleBookToSet.Customer.City
        viewBinding.talmerenBookDescription.text = vatSaleBookToSet.BookDescription
        // getAllSymbols reads the vatSaleBook field, so it must run after the assignment above.
        viewBinding.balanceText.text = getAllSymbols()

        vatSaleBookToSet.Items.forEach { addTalmeRenLine(it, vatSaleBookToSet.Currency) }
        // after adding all OpSimpleVatBookElementView children, show the divider of the last one
        val summary = viewBinding.talmeRenLines
        if (summary.childCount >= 1) {
            (summary.getChildAt(summary.childCount - 1) as OpSimpleVatBookElementView).showDivider()
        }

        if (vatSaleBookToSet.OcrMetadata != null) {
            ocrVerifier = OcrVerifyView(this, MiscResIds.ocrAttachmentContainer)
            ocrVerifier!!.setup(vatSaleBookToSet.Id.toInt(), vatSaleBookToSet.OcrMetadata!!.AttachmentId, vatSaleBookToSet.OcrMetadata!!.Page)
            viewBinding.ocrVerifyTabs.show()
        } else {
            viewBinding.ocrVerifyTabs.hideGone()
        }
        // Totals are summed from the same Items list that was rendered as rows.
        updateTotals(vatSaleBookToSet.Items, vatSaleBookToSet.Currency)
        // getIwdData returns vatSaleBook, so the categories refresh only after the book is stored.
        refreshIwdCategories()
    }

    private fun getAllSymbols(): String {
        // If no book has loaded yet, null is passed to join.
        return JpkProcedureRepository.join(vatSaleBook?.jpkProcedures_GetAllSymbols())
    }

    // tab 0 shows the document details, tab 1 the OCR attachment
    private fun showTabContent(position: Int) {
        // Any position other than 0 or 1 leaves both views unchanged.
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

    private fun resendDocument() {
        // The button is disabled first so it cannot be tapped again. The send itself is posted to
        // run in a later pass of the UI message queue.
        viewBinding.resendDocumentButton.isEnabled = false
        viewBinding.resendDocumentButton.post {
            // Only reached after showSaleBook has stored the book, because the listener and the
            // dialog result both come after loading.
            val docId = vatSaleBook!!.Id.toString()
            val sendDocumentTask = SendDocumentTask(docId)
            // Both callbacks end in showSendResult. If the failure callback passes a null error,
            // it is shown the same way as a success.
            sendDocumentTask.send(false, {
                showSendResult(null)
            }, { error: ApiError? ->
                showSendResult(error)
            })
        }
    }

    private fun showSendResult(error: ApiError?) {
        val intent = Intent(this@MbrVatSaleBookDetailsActivity, MbrAfterSaveDialog::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The context id is the fixed log tag "InvoiceDetailsID".
        intent.putExtra("ProcedureContextId", getLogTag())
        intent.putExtra("SentSuccessfully", error == null)

        val title = if (error != null) {
            getString(StringRes.DocumentSendErrorMessage) + "\n\n" + error.displayMessage
        } else {
            getString(StringRes.DocumentSentMessage)
        }
        intent.putExtra("Title", title)

        // The dialog's answer comes back through onActivityResult under the same code 3040.
        startActivityForResult(intent, 3040)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotals(items: List<VATSaleBookLine>, currency: CurrencyInfo) {
        // Each total starts at zero, so an empty Items list shows 0 with two decimals. Example:
        // lines (net 100, VAT 23, gross 123) and (50, 11.50, 61.50) give net 150, VAT 34.50 and
        // gross 184.50, each followed by the currency code.
        var vat = BigDecimal(0)
        var netto = BigDecimal(0)
        var brutto = BigDecimal(0)
        for (item in items) {
            vat = vat.add(item.VatValueCurrency)
            netto = netto.add(item.NetValueCurrency)
            brutto = brutto.add(item.GrossValueCurrency)
        }
        // Net goes in the subtitle, VAT in the amount field, and gross in the title.
        viewBinding.subtitleText.text = NumberHelper.formatDecimal(netto, 2) + " " + currency.Code
        viewBinding.amountText.text = NumberHelper.formatDecimal(vat, 2) + " " + currency.Code
        viewBinding.titleText.text = NumberHelper.formatDecimal(brutto, 2) + " " + currency.Code

    }

    override fun getIwdData(): IwdData? {
        return vatSaleBook
    }

    override fun getLogTag(): String {
        return "InvoiceDetailsID"
    }

    override fun getToolbarTitleOverride(): String {
        return vatSaleBook?.Number.orEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3040) {
            // Null data gives null, which matches neither branch. A missing extra defaults to 0.
            val menuActionToDo = data?.getIntExtra("MenuActionToDo", 0)
            when (menuActionToDo) {
                MenuActionToDo.BackToList.intValue -> finish()
                // Choosing to send to the accounting office runs the same resend path again.
                MenuActionToDo.SendToAccountingOffice.intValue -> resendDocument()
            }
        } else {
            // Request codes other than 3040 are left to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back and the toolbar home button both just finish this activity.
     */
    override fun onBackPressed() {
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PaymentDetailsScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.ocrVerifyTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTabContent(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // A missing ID reaches the loader as -1.
        val vatSaleBookId = intent.getIntExtra("ID", -1)
        SaleBookLoad(vatSaleBookId).execute { vatSaleBook: VATSaleBook -> showSaleBook(vatSaleBook) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ocrVerifier exists only when the loaded book had OCR metadata.
        ocrVerifier?.release()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            closeScreen()
        }
        // Every menu item is reported as handled, including ones other than home.
        return true
    }
}
