/*
 * Retrofit service interface for the server's configuration endpoints: company-info history
 * lookups, loading and saving hint settings, loading and validated saving of the whole
 * configuration, and saving one named section. Retrofit generates the implementation, and each
 * method only returns a Call, so nothing is sent until the caller executes or enqueues it.
 */
package app.api2;

import com.talronor.erpxt.base.model.HintSettings;
import com.talronor.erpxt.base.model.configuration.ConfigurationData;
import com.talronor.erpxt.base.model.configuration.ConfigurationHistory;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ConfigApi {


    @GET("api2/configurationhistory/getcompanyinfoid")
    Call<ConfigurationHistory> getCompanyInfoId(@Query("date") String date);

    @GET("api2/configurationhistory/getfirstcompanyinfo")
    Call<String> getFirstCompanyInfo();

    @GET("api2/config/loadhintsetings")
    Call<HintSettings>
    loadHintSettings();

    /**
     * The explicit JSON content type matches the converter-serialised HintSettings body.
     */
    @Headers("Content-Type: application/json")
    @PUT("api2/config/savehintsetings")
    Call<ProductDeleteResponse> saveHintSettings(@Body HintSettings hintSettings);

    @GET("api2/config/loadconfiguration")
    Call<ConfigurationData> loadConfiguration();

    @Headers("Content-Type: application/json")
    @PUT("api2/config/validateandsaveconfiguration")
    Call<ProductDeleteResponse> validateAndSaveConfiguration(@Body ConfigurationData configurationData);

    /**
     * The body is typed Object, so the converter serialises whatever runtime object is passed;
     * Void discards the response body, leaving only the HTTP status to signal success.
     */
    @Headers("Content-Type: application/json")
    @PUT("api2/lazyConfig/save")
    Call<Void> saveLazyConfig(
            @Query("section") String section,
            @Body Object configData
    );

}
