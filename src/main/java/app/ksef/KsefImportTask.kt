package app.ksef

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.KsefImportSummary
import dates.DateFormatter
import retrofit2.Call
import java.util.Date

/**
 * Imports the purchase invoices that KSeF holds for the period from..to (both as server dates).
 * The summary tells how many came in; rows that failed are listed in its logs.
 */
class KsefImportTask(private val from: Date?, private val to: Date?) : RestRequest<KsefImportSummary>() {

    override fun createCall(): Call<KsefImportSummary> {
        return BaseApplication.getSessionState().ksefApi
            .importPurchaseInvoices(DateFormatter().format(from), DateFormatter().format(to))
    }

    /**
     * Sends the import in the background; the listener gets the summary on success.
     */
    fun load(listener: (KsefImportSummary) -> Unit) {
        execute { summary -> listener(summary) }
    }
}
