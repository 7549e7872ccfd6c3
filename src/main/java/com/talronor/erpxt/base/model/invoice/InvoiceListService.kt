/*
 * Retrofit endpoint that sends fts, filter, orderby, skip and top values as $-prefixed query
 * parameters, which Retrofit omits when null, and returns summarized lists of invoices with
 * payments.
 */
package com.talronor.erpxt.base.model.invoice

import com.talronor.erpxt.base.model.listData.SummarizedListData
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface InvoiceListService {
    @POST("api2/invoicebase/getinvoicebasewithpaymentlistdata/")
    fun getSummary(
        @Query("\$fts") fts: String?,
        @Query("\$filter") filter: String?,
        @Query("\$orderby") orderBy: String?,
        @Query("\$skip") skipCount: String?,
        @Query("\$top") topCount: String?
    ): Call<List<SummarizedListData<InvoiceBaseWithPayment?>?>?>?
}
