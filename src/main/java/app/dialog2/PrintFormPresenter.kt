/*
 * Loads custom print summaries, a customer and mail content for a print on behalf of the host
 * screen. Each request builds a fresh DocumentController for the current host. It hands that
 * controller a nested callback that overrides only accepted and forwards the result unchanged to
 * the caller's callback. The presenter keeps no state between requests.
 */
package app.dialog2

import app.binding.DocumentController
import app.controller.ItemValueEditController
import app.support.AbstractResultCallback
import app.support.ResultCallback
import app.ui.contract.NavigableScreen
import com.talronor.erpxt.base.model.CustomPrintSummary
import com.talronor.erpxt.base.model.CustomPrintType
import com.talronor.erpxt.base.model.MailContent
import com.talronor.erpxt.base.model.PrintDocumentType
import com.talronor.erpxt.base.model.customer.Customer

class PrintFormPresenter(parentFormView: NavigableScreen) : ItemValueEditController(parentFormView) {

    class SummariesCallback(private val afterAccept: ResultCallback<List<CustomPrintSummary>>) :
        AbstractResultCallback<List<CustomPrintSummary>>() {
        override fun accepted(result: List<CustomPrintSummary>) {
            afterAccept.accepted(result)
        }
    }

    class CustomerCallback(private val afterAccept: AbstractResultCallback<Customer>) :
        AbstractResultCallback<Customer>() {
        override fun accepted(result: Customer) {
            afterAccept.accepted(result)
        }
    }

    class MailCallback(private val afterAccept: ResultCallback<MailContent?>) :
        AbstractResultCallback<MailContent?>() {
        override fun accepted(result: MailContent?) {
            afterAccept.accepted(result)
        }
    }

    fun loadCustomPrintSummaries(
        customPrintType: CustomPrintType?,
        afterAccept: ResultCallback<List<CustomPrintSummary>>
    ) {
        // customPrintType is passed through as given, including null.
        DocumentController(getHost()).loadCustomPrintSummaries(
            customPrintType,
            SummariesCallback(afterAccept)
        )
    }

    fun loadCustomer(customerId: Int, afterAccept: AbstractResultCallback<Customer>) {
        DocumentController(getHost()).loadCustomer(customerId, CustomerCallback(afterAccept))
    }

    fun loadMailContent(
        type: PrintDocumentType?,
        customPrintType: CustomPrintType?,
        lang: String?,
        afterAccept: ResultCallback<MailContent?>
    ) {
        // The mail content comes from the controller's sendPrintByMail call, and the result passed
        // on to the callback may be null.
        DocumentController(getHost()).sendPrintByMail(
            type,
            customPrintType,
            lang,
            MailCallback(afterAccept)
        )
    }
}
