/*
 * Retrofit endpoint that fetches one fiscal receipt by its numeric id.
 */
package app.api2;

import com.talronor.erpxt.base.model.invoice.FiscalReceipt;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FiscalReceiptApi {

    @GET("api2/fiscalreceipt/getbyid")
    Call<FiscalReceipt> getById(@Query("id") int id);
}
