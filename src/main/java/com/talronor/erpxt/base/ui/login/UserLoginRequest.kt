/*
 * Sends the given user login string through the current session's tenant API, with the response
 * typed as ProductDeleteResponse; each createCall asks the session for a fresh call.
 */
package com.talronor.erpxt.base.ui.login

import response.ProductDeleteResponse
import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import retrofit2.Call

class UserLoginRequest(private val userLogin: String) : RestRequest<ProductDeleteResponse?>() {
    @Throws(ApiException::class)
    override fun createCall(): Call<ProductDeleteResponse?> {
        val sessionState = BaseApplication.getSessionState()
        val loginApi = sessionState.tenantApi
        return loginApi.sendUserLogin(userLogin)
    }
}
