package sso

import com.talronor.erpxt.base.model.SsoRidResponse
import app.support2.logDebug
import sso.client.SsoClient.Environment2

class SsoLoginUrlBuilder{
    /** Uses the redirect URL from the response, or the SSO base URL when the response has none */
    fun buildLoginUrl(ssoEnvironment: Environment2, callRid: SsoRidResponse): String {
        val loginUrl = "${callRid.redirect_url}?rid=${callRid.rid}"
        logDebug("loginUrl: $loginUrl")
        // Null and empty redirect_url both fall back to the base URL with /beginLogin.
        return callRid.redirect_url.let {
            if (it.isNullOrEmpty()) {
                "${buildBaseUrl(ssoEnvironment)}/beginLogin?rid=${callRid.rid}"
            } else loginUrl
        }
    }

    fun buildBaseUrl(ssoEnvironment: Environment2) =
        ssoEnvironment.let {
            if(it==Environment2.PROD) "https://${ssoHost}"
            else "https://tst.${ssoHost}"
        }

    val ssoHost: String
        get() = "sso.vendor.example"
}
