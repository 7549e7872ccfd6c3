/*
 * Retrofit endpoint that fetches one corrective fiscal receipt by its numeric id.
 */
package app.api2;

import com.talronor.erpxt.base.model.invoice.CorrectiveFiscalReceipt;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CorrectiveFiscalReceiptApi {

    @GET("api2/correctivefiscalreceipt/getbyid")
    Call<CorrectiveFiscalReceipt> getById(@Query("id") int id);
}
