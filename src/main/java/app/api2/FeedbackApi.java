/*
 * One Retrofit endpoint that posts the feedback as the body with withLogs as a query flag; its
 * answer is read as ProductDeleteResponse.
 */
package app.api2;

import com.talronor.erpxt.base.model.Feedback;
import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's feedback to the vendor.
 */
public interface FeedbackApi {

    @POST("api2/feedback/send")
    Call<ProductDeleteResponse> sendFeedback(@Body Feedback feedback, @Query("withLogs") boolean withLogs);
}
