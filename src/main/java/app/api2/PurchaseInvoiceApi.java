/*
 * One Retrofit endpoint that reads a purchase invoice by its numeric id.
 */
package app.api2;

import com.talronor.erpxt.base.model.invoice.PurchaseInvoice;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Purchase invoices.
 */
public interface PurchaseInvoiceApi {

    @GET("api2/purchaseinvoice/getbyid")
    Call<PurchaseInvoice> getById(@Query("id") int id);
}
