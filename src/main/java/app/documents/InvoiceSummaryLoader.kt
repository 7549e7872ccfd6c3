/*
 * Gives the paging list view model a repository that loads invoices with payment data from the
 * invoice API, page by page.
 */
package app.documents

import app.activity.BaseApplication
import app.api2.InvoiceApi
import app.paging.ListViewModel
import app.paging.PagingRepository
import com.talronor.erpxt.base.model.invoice.InvoiceBaseWithPayment
import com.talronor.erpxt.base.model.listData.SummarizedListData
import retrofit2.Call
import ui.list.SearchParams

class InvoiceSummaryLoader : ListViewModel<InvoiceBaseWithPayment>() {

    /**
     * Read once from the session state when the loader is built, so every page uses that same API.
     */
    val service: InvoiceApi = BaseApplication.getSessionState().invoiceApi;

    override fun createRepository(): PagingRepository<InvoiceBaseWithPayment> {
        return object : PagingRepository<InvoiceBaseWithPayment>() {
            override fun fetchPage(searchParams: SearchParams, skip: Int, requestedLoadSize: Int): Call<SummarizedListData<InvoiceBaseWithPayment>> {
                // Skip and page size are sent as strings.
                return service.getInvoiceBaseWithPaymentListData(searchParams.fts, searchParams.filter, searchParams.orderBy, skip.toString(), requestedLoadSize.toString())
            }
        }
    }

}
