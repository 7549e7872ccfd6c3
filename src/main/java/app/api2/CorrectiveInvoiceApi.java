/*
 * Retrofit endpoints for corrective invoices: read by id, add, update, cancel, delete, list the
 * corrective summaries for a source document, and have the server build a new corrective invoice
 * from an existing document. Add, update and cancel return the same response type, so callers can
 * handle their results the same way.
 */
package app.api2;

import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceSummary;

import java.util.List;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CorrectiveInvoiceApi {

    @GET("api2/correctiveinvoice/getbyid")
    Call<CorrectiveInvoice> getById(@Query("id") int id);

    @DELETE("api2/correctiveinvoice/delete")
    Call<ProductDeleteResponse> delete(@Query("id") int id);

    @POST("api2/correctiveinvoice/add")
    Call<AddUpdateInvoiceRespone> add(@Body CorrectiveInvoice correctiveInvoice);

    /**
     * Unlike the int ids elsewhere, invoiceId is a String, and Retrofit omits it from the query
     * when null.
     */
    @GET("api2/correctiveinvoice/getfromdocumentid")
    Call<List<CorrectiveInvoiceSummary>> getFromDocumentId(@Query("invoiceId") String invoiceId);

    /**
     * strategy is a primitive int, so it is always sent, for example "?strategy=0", and can never
     * be left out.
     */
    @PUT("api2/correctiveinvoice/update")
    Call<AddUpdateInvoiceRespone> update(@Query("strategy") int strategy, @Body CorrectiveInvoice correctiveObj);

    /**
     * The server builds the corrective document, and nothing is stored by this call; the boolean
     * goes out as "true" or "false".
     */
    @GET("api2/correctiveinvoice/createcorrectivedocumentfromdocument")
    Call<CorrectiveInvoice> createCorrectiveDocumentFromDocument(@Query("documentId") int documentId,
                                                                 @Query("fromCorrective") boolean fromCorrective);

    /**
     * Cancelling sends the full corrective invoice as the body, together with a strategy value
     * that is always present.
     */
    @PUT("api2/correctiveinvoice/canceldocument")
    Call<AddUpdateInvoiceRespone> cancelDocument(@Query("strategy") int strategy, @Body CorrectiveInvoice correctiveObj);

}
