/*
 * Retrofit endpoints for sign-in, SSO and tenant groups, all under the tenant administration path.
 * The three authenticate calls answer LicenseInfo and differ by what they pass: a device string, a
 * tmpl flag, or that flag with a group id. The answers of several action calls (activation,
 * sending the login, the group code check) are read as ProductDeleteResponse.
 */
package app.api2;

import com.talronor.erpxt.base.model.GroupInfo;
import com.talronor.erpxt.base.model.LicenseInfo;
import com.talronor.erpxt.base.model.SsoRidResponse;
import com.talronor.erpxt.base.model.login.SsoDeviceData;
import com.talronor.erpxt.base.model.user.UserVerification;

import java.util.List;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-in and tenant calls. SessionInterceptor sends the paths under api2/tenantadministration
 * named in its isAuthUrl without the token expiry check.
 */
public interface TenantApi {

    @GET("api2/tenantadministration/authenticate")
    Call<LicenseInfo> authenticate(@Query("device") String device);

    @GET("api2/tenantadministration/authenticatetmpl")
    Call<LicenseInfo> authenticateTmpl(@Query("tmpl") boolean tmpl);

    @GET("api2/tenantadministration/authenticatewithgroup")
    Call<LicenseInfo> authenticateWithGroup(@Query("tmpl") boolean tmpl, @Query("groupId") String groupId);

    /**
     * The trailing slash and the mixed-case segment are sent as written;
     * verifyCredentialsAndCheckMbrUser below takes the same three parameters under its own path.
     */
    @GET("api2/tenantadministration/VerifyCredentialsAndCheckUser/")
    Call<UserVerification> verifyCredentials(@Query("rid") String rid, @Query("tgt") String tgt, @Query("isMBR") boolean isMbr);

    /** The same path and parameters LoginManager builds by hand for the token refresh. */
    @GET("api2/tenantadministration/VerifyCredentialsAndCheckMbrUser/")
    Call<UserVerification> verifyCredentialsAndCheckMbrUser(@Query("rid") String rid, @Query("tgt") String tgt, @Query("isMBR") boolean isMbr);

    @GET("api2/tenantadministration/GetSSORid")
    Call<SsoRidResponse> getSsoRid(@Query("mode") int mode);

    /**
     * isSsoLoginAvailable and checkUserName both take the user name as a query parameter and
     * answer only a Boolean.
     */
    @GET("api2/tenantadministration/isssologinavailable")
    Call<Boolean> isSsoLoginAvailable(@Query("userName") String userName);

    @GET("api2/tenantadministration/checkusername")
    Call<Boolean> checkUserName(@Query("userName") String userName);

    @POST("api2/tenantadministration/activateaccount")
    Call<ProductDeleteResponse> activateAccount(@Query("email") String email);

    /** The path LoginManager builds by hand; the device data travels in the body. */
    @POST("api2/tenantadministration/GetSSORidForMobile/")
    Call<SsoRidResponse> getSsoRidForMobile(@Body SsoDeviceData deviceData, @Query("email") String email, @Query("context") int context);

    @POST("api2/tenantadministration/senduserlogin")
    Call<ProductDeleteResponse> sendUserLogin(@Query("login") String login);

    /**
     * isGroupCodeRequired takes nothing, while verifyGroupCode sends the entered code as a query
     * parameter.
     */
    @GET("api2/tenantadministration/isgroupcoderequired")
    Call<Boolean> isGroupCodeRequired();

    @POST("api2/tenantadministration/verifygroupcode")
    Call<ProductDeleteResponse> verifyGroupCode(@Query("groupCode") String groupCode);

    @GET("api2/tenantadministration/getgroups")
    Call<List<GroupInfo>> getGroups();
}
