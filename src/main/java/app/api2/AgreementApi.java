package app.api2;

import com.talronor.erpxt.base.model.ExternalUserAgreement;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's agreements: the list to accept, their submission and whether all are accepted.
 */
public interface AgreementApi {

    @GET("api2/agreement/getall")
    Call<List<ExternalUserAgreement>> loadAll();

    @POST("api2/agreement/submit")
    Call<Boolean> submit(@Body List<ExternalUserAgreement> agreements, @Query("external") Boolean external);

    @POST("api2/agreement/acceptall")
    Call<Boolean> acceptAll();

    @GET("api2/agreement/checkstatus")
    Call<Boolean> checkStatus();
}
