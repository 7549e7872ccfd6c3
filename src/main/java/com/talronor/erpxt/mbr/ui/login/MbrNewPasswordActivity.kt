/*
 * Runs a password-reset flow in a full-screen WebView with JavaScript on. onCreate builds a hidden
 * WebView and its client, then asks for an SSO rid. With the rid, a reset address is built for the
 * production or test environment, or from the mbr.sso.url system property. The redirect address
 * from the response is loaded first. Two flags, reloadPending and passwordResetFinished, drive
 * onPageFinished: first a reload of the reset address, then showing the reset page, then closing
 * the activity.
 */
package com.talronor.erpxt.mbr.ui.login

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talronor.erpxt.base.model.SsoRidResponse
import com.talronor.erpxt.base.ui.login.ActivityWithServerConfig
import com.talronor.erpxt.base.ui.login.SsoRidRequest
import app.ui.hide
import app.ui.show
import app.dialog2.LocaleUtils
import sso.client.SsoClient
import sso.client.SsoFactory

@Suppress("SpellCheckingInspection")
class MbrNewPasswordActivity : ActivityWithServerConfig() {
    private lateinit var ssoClient: SsoClient
    /**
     * Empty until onSsoRidReceived fills it; reloadPage loads it.
     */
    var loginUrl: String = ""
        private set

    /**
     * Set when a page whose URL contains "password-reset" finishes. After that, page starts show
     * no loading, and the next other page that finishes closes the activity.
     */
    var passwordResetFinished = false
    /**
     * Set by reloadPage, so a finished page other than the reset page triggers the reload only
     * once.
     */
    var reloadPending = false


    lateinit var webView: WebView

    /**
     * Only View.VISIBLE counts as loading; any other value reports not loading.
     */
    private fun showLoading(visibility: Int) = onLoadingChanged(visibility == View.VISIBLE)

    private fun hideLoading() = onLoadingChanged(false)

    private fun requestSsoRid() {
        SsoRidRequest().execute { this.onSsoRidReceived(it) }
    }

    /**
     * Builds the client, computes loginUrl and sets the environment, then loads the redirect
     * address, not loginUrl. loginUrl is used only by the later reload.
     */
    private fun onSsoRidReceived(callRid: SsoRidResponse) {
        ssoClient = SsoFactory.newClient(this)
        val env = serverConfig.getSsoEnvironment()

        // The identity comparison works because enum constants are single instances.
        loginUrl = if (env === SsoClient.Environment2.PROD) {
            "https://sso.login.example/beginLogin?rid=" + callRid.rid + "&method=pass_reset_mobile"
        } else {
            "https://tst.sso.login.example/beginLogin?rid=" + callRid.rid + "&method=pass_reset_mobile"
        }
        // The system property mbr.sso.url (e.g. a local stand-in) replaces the host, as in SsoClientImpl.
        System.getProperty("mbr.sso.url")?.let { loginUrl = it + "beginLogin?rid=" + callRid.rid + "&method=pass_reset_mobile" }

        ssoClient.setEnvironment(env)

        webView.loadUrl(callRid.redirect_url)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept hidden until the reset page has finished loading.
        webView = WebView(this)
        webView.hide()
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // A load error only hides the loading state; neither flag changes.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                hideLoading()
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(
                    view,
                    error.errorCode,
                    error.description.toString(),
                    request.url.toString()
                )
            }

            // reloadPending is set right after loadUrl is called, so the finished events of the
            // reloaded page see it as true.
            private fun reloadPage(activity: MbrNewPasswordActivity) {
                activity.webView.loadUrl(activity.loginUrl)
                activity.reloadPending = true
            }

            // A trace: the redirect page finishes with no reset marker while reloadPending is
            // false, so a reload is scheduled after 100 ms. A reset page then finishes, which
            // shows the view and sets passwordResetFinished. Another finished page then closes the
            // activity. Any other page finishing before the 100 ms delay ends schedules a further
            // reload.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (url != null && url.contains("password-reset")) {
                    webView.show()
                    hideLoading()
                    passwordResetFinished = true
                } else if (!reloadPending) {
                    // The first finished page is reloaded with the password reset address
                    webView.postDelayed({ reloadPage(this@MbrNewPasswordActivity) }, 100)
                } else if (passwordResetFinished) {
                    finish()
                }
            }


            // Once the reset page has been shown, later navigations no longer bring the loading
            // state back.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!passwordResetFinished)
                    showLoading(View.VISIBLE)
            }
        }
        setContentView(webView)
        LocaleUtils.applyLocaleToActivity(this)

        // Called last, because onSsoRidReceived uses the lateinit webView.
        requestSsoRid()
    }
}
