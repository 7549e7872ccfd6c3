/*
 * Retrofit endpoints for server-kept push notifications; the count and the page calls take the
 * same filter string, and the page is cut by int skip and top.
 */
package app.api2;

import com.talronor.erpxt.base.model.fcm.PushNotification;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Push notifications kept by the server: the unseen count and marking them read.
 */
public interface NotificationApi {

    @GET("api2/notification/getnotificationscount")
    Call<Integer> getNotificationsCount(@Query("$filter") String filter);

    @GET("api2/notification/getnotifications")
    Call<List<PushNotification>> getNotifications(@Query("$skip") int skip, @Query("$top") int top, @Query("$filter") String filter);

    /**
     * The notifications to mark go as a JSON array in the body, and the call answers no body.
     */
    @POST("api2/notification/markallread")
    Call<Void> markAllRead(@Body List<PushNotification> notifications);
}
