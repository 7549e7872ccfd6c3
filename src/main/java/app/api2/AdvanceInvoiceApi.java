/*
 * Retrofit endpoints that read one advance invoice by its numeric id and delete one, the deletion
 * answered as a ProductDeleteResponse.
 */
package app.api2;

import com.talronor.erpxt.base.model.invoice.AdvanceInvoice;
import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Advance invoices.
 */
public interface AdvanceInvoiceApi {

    @GET("api2/advanceinvoice/getbyid")
    Call<AdvanceInvoice> getById(@Query("id") int id);

    @DELETE("api2/advanceinvoice/delete")
    Call<ProductDeleteResponse> delete(@Query("id") int id);
}
