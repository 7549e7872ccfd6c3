package app.api2;

import com.talronor.erpxt.base.model.KontrahentGusData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The business registry (GUS) lookup of a company by its tax number.
 */
public interface RegistryApi {

    @GET("api2/registry/getgusdata")
    Call<KontrahentGusData> getGusData(@Query("nip") String nip);
}
