/*
 * Imports purchase invoices from KSeF for a chosen date range. On creation it asks for the KSeF
 * invoice count and, through onInvoiceCountLoaded, presets the from and to date pickers. Pressing
 * submit swaps in a wait dialog and checks the OCR package balance in loadOcrPackage. It then
 * starts KsefImportTask with the picked dates, and the resulting summary goes to onImportSummary.
 * That method either lists the import logs in a toast or shows a result dialog that closes the
 * screen and may open the OCR verification of a single imported invoice.
 */
package com.talronor.erpxt.mbr.ui.ksef

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.activity.BaseApplication
import app.dialog3.WaitDialog
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.ksef.KsefImportTask
import app.menu.RestRequest
import app.support2.DialogFactory
import app.ui.binding.DatePeriodFormBinding
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.ui.show
import com.talronor.erpxt.base.model.KsefImportSummary
import com.talronor.erpxt.base.model.OcrPackage
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.base.activities.ProgressManager
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form.MbrVatPurchaseBook_OcrVerifyActivity
import retrofit2.Call
import java.util.Date

/**
 * Aktywnosc odpowiedzialna za import faktur zakupowych z KSeF
 */
class KSefPurchaseInvoiceImportActivity : OpBaseActivity() {

    private lateinit var viewBinding : DatePeriodFormBinding

    /**
     * Metoda wywolywana przy tworzeniu aktywnosci
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DatePeriodFormBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setSupportActionBar(findViewById(MiscResIds.toolbar))
        resetNavigationIcon()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The count decides where the date range starts, so the pickers are filled only after this
        // request answers.
        KsefInvoiceCountTask().execute(::onInvoiceCountLoaded)

        viewBinding.submitButton.setDefaultSafeClickListener {
           // Each submit installs a fresh ProgressManager from createWaitTimer as the activity's
           // presenter before the requests start.
           presenter = createWaitTimer()
           loadOcrPackage()
        }

        viewBinding.messageView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/koszyk/4"))
            // With FLAG_ACTIVITY_NEW_TASK the web page opens in a separate task instead of on top
            // of this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Metoda wywolywana przy kliknieciu ikony powrotu w lewym gornym rogu
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Metoda obslugujaca pobranie i wyswietlenie informacji o liczbie posiadanych paczek OCR,
     * po czym uruchamiajaca import faktur
     */
    private fun loadOcrPackage() {
        OcrPackageTask().execute { ocr: OcrPackage? ->
            if (ocr!!.NumberOfDocuments.toInt() < 5) {
                viewBinding.emptyStateLayout.show()
                viewBinding.summaryView.text = getString(
                    StringRes.ocr_documents_left,
                    ocr.NumberOfDocuments.toString()
                )
            } else {
                viewBinding.emptyStateLayout.hideGone()
            }

            importInvoices()
        }
    }

    /**
     * Metoda obslugujaca import faktur
     */
    private fun importInvoices() {
        KsefImportTask(viewBinding.fromDatePicker.value, viewBinding.toDatePicker.value)
            .load(::onImportSummary)
    }

    /**
     * Metoda odpowiedzialna za przetworzenie wyniku importu faktur
     * @param summary KsefImportSummary
    */
    private fun onImportSummary(summary: KsefImportSummary) {
        // The branch is chosen by RowErrors, but the toast text comes from Logs: each log adds its
        // Name and Message on separate lines, so two logs give four lines.
        if (!summary.RowErrors.isNullOrEmpty()) {
            val sb = StringBuilder()
            summary.Logs.forEach {
                sb.append(it.Name + "\n")
                sb.append(it.Message + "\n")
            }
            this.showToast(sb.toString())
        } else {
            // ImportedCount picks the message: a count above zero reports success, and zero
            // reports that nothing was imported.
            DialogFactory.createOkDialog(this
                , 0
                , StringRes.ksef_import_title
                , getString(if (summary.ImportedCount > 0) StringRes.ksef_import_done else StringRes.ksef_import_empty)
                , StringRes.ok
            ) { _, _ ->
                this@KSefPurchaseInvoiceImportActivity.finish()
                // Only a single imported invoice with at least one log opens
                // MbrVatPurchaseBook_OcrVerifyActivity, which receives the first log's Row under
                // "ID"; the screen is finished first either way.
                if(summary.ImportedCount == 1 && summary.Logs.isNotEmpty()) {
                    val intent = Intent(this@KSefPurchaseInvoiceImportActivity, MbrVatPurchaseBook_OcrVerifyActivity::class.java)
                    intent.putExtra("ID", summary.Logs[0].Row)
                    startActivity(intent)
                }
            }.show()
        }
    }

    /**
     * Metoda obslugujaca przetwarzanie otrzymanej liczby ewentualnie istniejacych
     * faktur zakupowych w KSeF
     * @param count Integer
     */
    private fun onInvoiceCountLoaded(count: Int?) {
        // A null or zero count sets both pickers to today; a positive count starts the range at
        // the last import date and ends it today.
        if (count != null && count > 0) {
            LastImportDateTask().execute {
                viewBinding.fromDatePicker.setBindingValue(it)
                viewBinding.toDatePicker.setBindingValue(Date())
            }
        } else {
            viewBinding.fromDatePicker.setBindingValue(Date())
            viewBinding.toDatePicker.setBindingValue(Date())
        }
    }

    /**
     * Klasa odpowiedzialna za pobranie informacji o liczbie
     * faktur zakupowych w KSeF
     */
    class KsefInvoiceCountTask : RestRequest<Int?>() {
        /**
         * Each nested task only supplies the Retrofit Call from the current session's API; the
         * rest comes from RestRequest.
         */
        override fun createCall(): Call<Int?> {
            return BaseApplication.getSessionState().ksefApi.getKSeFInvoiceCount()
        }
    }

    /**
     * Klasa odpowiedzialna za pobranie informacji o dostepnych paczkach OCR
     */
    class OcrPackageTask : RestRequest<OcrPackage?>() {
        override fun createCall(): Call<OcrPackage?> {
            return BaseApplication.getSessionState().ocrPackageApi.getPackageInfo()
        }
    }

    /**
     * Klasa odpowiedzialna za pobranie informacji o
     * dacie ostatniego importu faktur zakupowych
     */
    class LastImportDateTask : RestRequest<Date?>() {
        override fun createCall(): Call<Date?> {
            return BaseApplication.getSessionState().ksefApi.getInvoiceGetLastImportDate()
        }
    }

    /**
     * Tworzy licznik okna oczekiwania wyswietlanego podczas importu
     */
    private fun createWaitTimer(): ProgressManager{
        return object : ProgressManager(3000, 200) {
            override fun createDialog(activity: Activity): Dialog {
                return WaitDialog(activity, LayoutIds.wait_dialog)
            }

            override fun showProgressDialog() {
                super.showProgressDialog()
                // The message is set after super.showProgressDialog, once the dialog exists; the
                // !! throws if the layout has no wait_message view.
                dialog.findViewById<TextView>(MiscResIds.wait_message)!!
                    .setText(this@KSefPurchaseInvoiceImportActivity.getString(StringRes.ksef_import_in_progress))
            }
        }
    }


}
