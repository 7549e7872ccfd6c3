/*
 * Retrofit endpoints that read a payment by id and update it with a strategy value.
 */
package app.api2;

import com.talronor.erpxt.base.model.AddUpdatePaymentRespone;
import com.talronor.erpxt.base.model.payment.Payment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PaymentApi {

    /**
     * id is boxed, so a null id is omitted and the request goes out with no id.
     */
    @GET("api2/payment/getbyid/")
    Call<Payment> getById(@Query("id") Integer id);

    /**
     * strategy is a primitive int and is always sent; the payment travels as the JSON body.
     */
    @PUT("api2/payment/update/")
    Call<AddUpdatePaymentRespone> update(@Query("strategy") int strategy,
                                         @Body Payment payment);
}
