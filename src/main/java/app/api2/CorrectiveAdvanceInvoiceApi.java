/*
 * Retrofit endpoints that fetch or delete one corrective advance invoice by its numeric id.
 */
package app.api2;

import com.talronor.erpxt.base.model.invoice.CorrectiveAdvanceInvoice;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CorrectiveAdvanceInvoiceApi {

    @GET("api2/correctiveadvanceinvoice/getbyid")
    Call<CorrectiveAdvanceInvoice> getById(@Query("id") int id);

    /**
     * The trailing slash stays in the path, so id 7 requests ".../delete/?id=7".
     */
    @DELETE("api2/correctiveadvanceinvoice/delete/")
    Call<ProductDeleteResponse> delete(@Query("id") int id);

}
