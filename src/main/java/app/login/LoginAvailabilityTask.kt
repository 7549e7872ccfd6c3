package app.login

import app.activity.MbrApp
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import retrofit2.Call

class LoginAvailabilityTask(
    private val userName: String
) : RestRequest<Boolean>() {

    /**
     * The user name is passed through unchanged. The call is only built here, not executed.
     */
    @Throws(ApiException::class)
    override fun createAvailabilityCall(): Call<Boolean> =
        MbrApp.getRestClient().api().loginService().isLoginAvailable(userName)
}
