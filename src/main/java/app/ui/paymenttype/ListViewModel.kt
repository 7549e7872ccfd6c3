/*
 * Feeds the payment type list from the server: each search becomes two calls on the session's
 * payment type API. One call counts the matching summary rows and the other fetches one page of
 * them.
 */
package app.ui.paymenttype

import app.activity.BaseApplication
import app.api2.PaymentTypeDefinitionApi
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import retrofit2.Call
import ui.list.CallListRepository
import ui.list.SearchParams

/**
 * Paged list source of the payment type definitions: the summary rows and their count, with the
 * same search text and filter.
 */
class ListViewModel : ui.list.ListViewModel<PaymentTypeDefinition>() {

    /**
     * A getter, not a stored value: the API is read from the session state on every call.
     */
    private val service: PaymentTypeDefinitionApi
        get() = BaseApplication.getSessionState().paymentTypeDefinitionApi

    override fun createRepository(): CallListRepository<PaymentTypeDefinition> {
        return object : CallListRepository<PaymentTypeDefinition>() {

            override fun createCountCall(searchParams: SearchParams): Call<Int> {
                return service.getSummaryCount(searchParams.fts, searchParams.filter)
            }

            override fun loadListCall(searchParams: SearchParams, skip: Int, reqestedLoadSize: Int): Call<List<PaymentTypeDefinition>> {
                // Paging values go to the API as text: skip 40 with page size 20 sends "40" and
                // "20".
                return service.getSummary(searchParams.fts, searchParams.filter, searchParams.orderBy,
                        skip.toString(), reqestedLoadSize.toString())
            }
        }
    }
}
