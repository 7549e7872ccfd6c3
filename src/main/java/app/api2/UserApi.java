/*
 * Retrofit endpoints for the signed-in user; saveUserInfo PUTs the whole UserInfo with the isMBR
 * flag, and isNipUnique checks a tax number.
 */
package app.api2;

import com.talronor.erpxt.base.model.UserInfo;
import java.util.LinkedHashMap;
import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The signed-in user's data.
 */
public interface UserApi {

    @GET("api2/user/getuserinfo")
    Call<UserInfo> getUserInfo();

    @PUT("api2/user/saveuserinfo")
    Call<ProductDeleteResponse> saveUserInfo(@Body UserInfo userInfo, @Query("isMBR") boolean isMbr);

    @GET("api2/user/isnipunique")
    Call<Boolean> isNipUnique(@Query("nip") String nip);

    /**
     * Deserialized into a LinkedHashMap, which keeps entries in the order they are read.
     */
    @GET("api2/user/getclientmap")
    Call<LinkedHashMap<String, Integer>> getClientMap(@Query("userName") String userName);
}
