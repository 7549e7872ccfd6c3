/*
 * Two Retrofit endpoints that take the installed version code as a string and answer an
 * AndroidAppVersionStatus; they differ only by their path.
 */
package app.api2;

import com.talronor.erpxt.base.model.AndroidAppVersionStatus;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's verdict on the installed app version.
 */
public interface VersionApi {

    @GET("api2/version/getversionstatus")
    Call<AndroidAppVersionStatus> getVersionStatus(@Query("versionCode") String versionCode);

    @GET("api2/version/getversionstatuswhenbusy")
    Call<AndroidAppVersionStatus> getVersionStatusWhenBusy(@Query("versionCode") String versionCode);
}
