/*
 * Registers or replaces the device's messaging token with a PUT, and removes it with a DELETE on
 * the same path that carries no parameters.
 */
package app.api2;

import com.talronor.erpxt.base.model.fcm.FcmToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;

public interface FcmTokenApi {

    @PUT("api2/fcm-token")
    Call<Void> update(@Body FcmToken body);

    @DELETE("api2/fcm-token")
    Call<Void> delete();

}
