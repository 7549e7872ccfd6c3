/*
 * Backs a paged list of dashboard payment rows with remote calls. The repository it creates
 * answers two calls: one for the total row count and one for a single page. Both calls pass the
 * same full-text and filter values from the search parameters, so the count and the pages describe
 * the same result set. The page call also passes the sort order and paging window.
 */
package app.reports.payments

import app.activity.BaseApplication
import app.api2.IwdClosingPeriodApi
import com.talronor.erpxt.base.model.MbrDashboardData
import retrofit2.Call
import ui.list.ListViewModel
import ui.list.CallListRepository
import ui.list.SearchParams

class PaymentsDataSource : ListViewModel<MbrDashboardData>() {

    /**
     * Read once from the session state when the model is built, and shared by both repository
     * calls.
     */
    val service: IwdClosingPeriodApi = BaseApplication.getSessionState().iwdClosingPeriodApi

    override fun createRepository(): CallListRepository<MbrDashboardData> {
        return object : CallListRepository<MbrDashboardData>() {

            override fun createCountCall(searchParams: SearchParams): Call<Int> {
                return service.getAllMbrPaymentsCount(
                        searchParams.fts,
                        searchParams.filter)
            }

            /**
             * Paging is by offset: skip 40 with a size of 20 sends "40" and "20" as strings and
             * asks for rows 41 to 60.
             */
            override fun loadListCall(searchParams: SearchParams, skip: Int, reqestedLoadSize: Int): Call<List<MbrDashboardData>> {
                return service.getAllMbrPayments(
                        searchParams.fts,
                        searchParams.filter,
                        searchParams.orderBy,
                        skip.toString(),
                        reqestedLoadSize.toString())
            }
        }
    }
}
