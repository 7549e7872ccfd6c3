/*
 * Retrofit endpoints that confirm a batch of documents and read the current user's MBR limits.
 */
package app.api2;

import com.talronor.erpxt.base.model.DocumentConfirmationResult;
import com.talronor.erpxt.base.model.user.UserMBRLimits;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DocumentConfirmationApi {

    /**
     * The ids are serialised as a JSON array in the body, and the boolean flag, which is always
     * sent, goes in the query; the reply holds a list of per-document results.
     */
    @POST("api2/document/confirmdocuments")
    Call<List<DocumentConfirmationResult>> confirmDocuments(
            @Body List<Integer> ids,
            @Query("generateInternalDocuments") boolean generateInternalDocuments
    );

    @GET("api2/user/GetUserMBRLimts/")
    Call<UserMBRLimits> getUserMbrLimits();
}
