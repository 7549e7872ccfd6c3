package app.api;

import com.talronor.erpxt.base.model.CurrencyRate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Exchange rates of a day; the date is sent as yyyy-MM-dd.
 */
public interface CurrencyRatesApi {

    @GET("api2/currencyrate/getrates")
    Call<List<CurrencyRate>> getRates(@Query("date") String date);

    @GET("api2/currencyrate/getrate")
    Call<CurrencyRate> getCurrencyRate(@Query("date") String date, @Query("currency") String currency);
}
