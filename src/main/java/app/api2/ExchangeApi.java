/*
 * Retrofit endpoints for the document exchange: getDocumentIds lists the ids in a date range,
 * optionally only those not yet sent, and sendExchange posts the options as the body.
 */
package app.api2;

import com.talronor.erpxt.base.model.ExchangeOptions;
import com.talronor.erpxt.base.model.ExchangeSummary;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The exchange of documents with the accounting office.
 */
public interface ExchangeApi {

    /** Dates are sent as yyyy-MM-dd. */
    @GET("api2/exchange/getdocumentids")
    Call<List<Integer>> getDocumentIds(@Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo, @Query("onlyNotSent") boolean onlyNotSent);

    @POST("api2/exchange/sendexchange")
    Call<ExchangeSummary> sendExchange(@Body ExchangeOptions options);

    /**
     * Takes no parameters and answers no body, so only its HTTP status tells success.
     */
    @POST("api2/exchange/confirmexchange")
    Call<Void> confirmExchange();
}
