/*
 * Retrofit endpoints for invoices: read, add, update, copy and cancel, a paged summary list with
 * payment data, and the list of tax exemption reasons. Add, update and cancel share one response
 * type, and update and cancel each take a strategy value that is always sent.
 */
package app.api2;

import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone;
import com.talronor.erpxt.base.model.TaxExemptionReason;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceBaseWithPayment;
import com.talronor.erpxt.base.model.listData.SummarizedListData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface InvoiceApi {
    @GET("api2/invoice/getbyid")
    Call<Invoice> getById(@Query("id") int id);

    /**
     * A POST that sends no body and carries all five arguments in the query; a null argument is
     * left out.
     */
    @POST("api2/invoicebase/getinvoicebasewithpaymentlistdata/")
    Call<SummarizedListData<InvoiceBaseWithPayment>> getInvoiceBaseWithPaymentListData(
            @Query("$fts") String fts,
            @Query("$filter") String filter,
            @Query("$orderby") String Orderby,
            @Query("$skip") String skip,
            @Query("$top") String top

    );

    @POST("api2/invoice/add")
    Call<AddUpdateInvoiceRespone> add(@Body Invoice invoice);

    @PUT("api2/invoice/update")
    Call<AddUpdateInvoiceRespone> update(
            @Query("strategy") int strategy,
            @Body Invoice body
    );

    /**
     * Copying is a GET that returns an Invoice built by the server; this call does not add it.
     */
    @GET("api2/invoice/copy")
    Call<Invoice> copy(
            @Query("id") int id
    );

    @GET("api2/taxexemptionreason/getall")
    Call<List<TaxExemptionReason>> getTaxExemptionReasons();

    /**
     * Cancelling sends the whole invoice as the body, along with the strategy.
     */
    @PUT("api2/invoice/canceldocument")
    Call<AddUpdateInvoiceRespone> cancelDocument(@Query("strategy") int strategy, @Body Invoice body);

}
