/*
 * Supplies RestRequest with the Retrofit call to the session tenant API's isSsoLoginAvailable for
 * the stored user name.
 */
package app.login

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import retrofit2.Call

class LoginAvailabilityTask(
    private val userName: String
) : RestRequest<Boolean>() {

    @Throws(ApiException::class)
    override fun createCall(): Call<Boolean> =
        BaseApplication.getSessionState().tenantApi.isSsoLoginAvailable(userName)
}
