/*
 * Retrofit endpoint that fetches one corrective purchase invoice by its numeric id.
 */
package app.api2;

import com.talronor.erpxt.base.model.invoice.CorrectivePurchaseInvoice;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CorrectivePurchaseInvoiceApi {
    @GET("api2/correctivepurchaseinvoice/getbyid")
    Call<CorrectivePurchaseInvoice> getById(@Query("id") int id);
}
