/*
 * Builds the tenant API call that asks for an SSO RID for a device and email. It sends mode 2
 * while the application reports busy and mode 1 otherwise.
 */
package com.talronor.erpxt.base.ui.login

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.SsoRidResponse
import com.talronor.erpxt.base.model.login.SsoDeviceData
import retrofit2.Call

internal class SsoRidRequest2 constructor(private val deviceData: SsoDeviceData,
                                         private val email: String) : RestRequest<SsoRidResponse?>() {
    @Throws(ApiException::class)
    override fun createCall(): Call<SsoRidResponse?> {
        val mode = if (BaseApplication.isBusy()) 2 else 1
        return BaseApplication.getSessionState()
            .tenantApi
            .getSsoRidForMobile(
                deviceData,
                email,
                mode
            )
    }

    /**
     * Forces invokeOnApiErrorProcedure to false whatever the caller passes, so this request never
     * runs the API error procedure; showErrors is forwarded unchanged.
     */
    override fun execute(showErrors: Boolean?, invokeOnApiErrorProcedure: Boolean) {
        super.execute(showErrors, false)
    }

}
