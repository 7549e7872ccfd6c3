/*
 * Retrofit endpoints for the account's lifecycle. The two create calls differ only by the promo
 * code parameter, and both answer the same AccountStatus that getAccountStatus reads.
 */
package app.api2;

import com.talronor.erpxt.base.model.user.enums.AccountStatus;

import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's account: creation, status, logout, end of work, expiry, migration and deletion.
 */
public interface AccountApi {

    @POST("api2/account/createaccountwithtags")
    Call<AccountStatus> createAccountWithTags(@Query("email") String email, @Query("tags") String tags,
                                              @Query("firstName") String firstName, @Query("lastName") String lastName);

    @POST("api2/account/createaccountwithpromocode")
    Call<AccountStatus> createAccountWithPromoCode(@Query("email") String email, @Query("tags") String tags,
                                                   @Query("firstName") String firstName, @Query("lastName") String lastName,
                                                   @Query("promoCode") String promoCode);

    @GET("api2/account/getaccountstatus")
    Call<AccountStatus> getAccountStatus(@Query("email") String email, @Query("source") int source);

    /**
     * logout answers a raw ResponseBody, so any body is accepted without conversion, while
     * finishWork and changeUserSystemToXT answer Void and carry only the HTTP status.
     */
    @POST("api2/account/logout")
    Call<ResponseBody> logout();

    @POST("api2/account/finishwork")
    Call<Void> finishWork();

    /**
     * The answer is turned into a Date by the converter the Retrofit instance is built with, as is
     * the one from markUserToDelete.
     */
    @GET("api2/account/getaccountexpirationdate")
    Call<Date> getAccountExpirationDate();

    @POST("api2/account/changeusersystemtoxt")
    Call<Void> changeUserSystemToXT();

    @POST("api2/account/markusertodelete")
    Call<Date> markUserToDelete();
}
