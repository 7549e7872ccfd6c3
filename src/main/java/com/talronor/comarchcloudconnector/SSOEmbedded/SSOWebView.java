/*
 * A WebView that, when constructed, clears its cache, form data, history, SSL choices, web storage
 * and all cookies, and turns off saving passwords and form data. It relays results, session expiry
 * and errors from its web view client to a single SsoWebViewListener. setListener must be called
 * before any notify method runs, because each one calls the listener without a null check.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import api.error.ApiErrorResponse;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class SSOWebView extends WebView {

    private SsoWebViewListener listener;

    public SSOWebView(Context context, AttributeSet set){
        super(context,set);

        clearCache(true);
        clearFormData();
        clearHistory();
        clearSslPreferences();

        WebStorage.getInstance().deleteAllData();

        CookieManager.getInstance().removeAllCookies(null);
        // Flush writes the emptied cookie store to persistent storage right after removal.
        CookieManager.getInstance().flush();

        getSettings().setSavePassword(false);
        getSettings().setSaveFormData(false);
    }

    public void notifyResult(ApiErrorResponse errorData){
            listener.onResult(errorData);
    }

    public void notifySessionExpired(){
        listener.onSessionExpired();
    }

    public void notifyError(SsoWebViewListener.ErrorType type, String failedUrl, int errorCode, String details, String error){
        listener.onError(type, failedUrl, errorCode,details,error);
    }

    public void setListener(SsoWebViewListener listener){
        this.listener = listener;
    }
}
