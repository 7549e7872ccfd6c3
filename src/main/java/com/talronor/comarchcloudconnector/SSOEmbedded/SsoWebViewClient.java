/*
 * Watches the SSO web view's loads. A resource URL matching REDIRECT_PATTERN stops loading and is
 * parsed into an ApiErrorResponse for notifyResult. One exact home-page URL stops loading and
 * reports session expiry. Main-frame HTTP errors and all SSL errors go to notifyError with the
 * last loaded URL, and each of these, like every page finish, also calls the PageFinishedListener.
 * The view passed in must be an SSOWebView, because every notification casts to it.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import api.error.ApiErrorResponse;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class SsoWebViewClient extends WebViewClient {

    // Wyrażenie regularne sprawdzające czy przekierowujemy user'a na odpowiedni adres
    private static final Pattern REDIRECT_PATTERN = Pattern.compile(
            "(sso://|https://sso\\.provider\\.example/app/embedded-login/|https://tst.sso\\.provider\\.example/app/embedded-login/)redirect_for_mobile_desktop/?.*$"
    );

    // Listener na zdarzenie zakończenia ładowania
    private PageFinishedListener listener;

    /**
     * Holds the last URL seen by onLoadResource. It is reported as the failing URL, and it may be
     * a subresource rather than the main-frame request.
     */
    private String currentUrl;
    private final boolean enableLogging;

    public SsoWebViewClient(boolean enableLogging, PageFinishedListener listener){
        this.enableLogging = enableLogging;
        this.listener = listener;
    }

    /**
     * Each extractor takes the text between one marker and the next, expecting the order ?rid=,
     * &tgt=, &alt=, &ssoHash=. The added 5 and 9 are the marker lengths. For
     * ...?rid=R1&tgt=T2&alt=A3&ssoHash=H4, this returns A3. A missing or out-of-order marker gives
     * a negative offset or count, and copyValueOf throws.
     */
    private String extractAltParam(String url){
        return String.copyValueOf(url.toCharArray(),url.indexOf("&alt=")+5,url.indexOf("&ssoHash=") - (url.indexOf("&alt=")+5));
    }

    private String extractSsoHash(String url){
        // ssoHash runs to the end of the URL, so any later parameter becomes part of it.
        return String.copyValueOf(url.toCharArray(),url.indexOf("&ssoHash=")+9,url.length()- (url.indexOf("&ssoHash=")+9));
    }

    private String extractRid(String url){
        return String.copyValueOf(url.toCharArray(),url.indexOf("?rid=")+5,url.indexOf("&tgt=") - (url.indexOf("?rid=")+5));
    }

    private String extractTgt(String url){
        return String.copyValueOf(url.toCharArray(),url.indexOf("&tgt=")+5,url.indexOf("&alt=") - (url.indexOf("&tgt=")+5));
    }

    // Odpowiada za sprawdzanie czy serwer SSO nie przekazuje userowi credentiali
    @Override
    public void onLoadResource(final WebView view, String url) {

        currentUrl = url;

        // matches() requires the whole URL to fit: one of three prefixes, then
        // redirect_for_mobile_desktop, an optional slash and anything after.
        if(url != null && REDIRECT_PATTERN.matcher(url).matches()) {

            new StringBuilder().append("onLoadResource: [Credentials pattern match], url: ").append(url);

            // Loading stops before the fields are read from the query and passed to the fragment
            // through SSOWebView.
            view.stopLoading();

            ApiErrorResponse errorResponse = new ApiErrorResponse("");
            errorResponse.setAlternative(extractAltParam(url));
            errorResponse.setTarget(extractTgt(url));
            errorResponse.setSessionId(extractRid(url));
            errorResponse.setSsoHash(extractSsoHash(url));
            ((SSOWebView)view).notifyResult(errorResponse);
        }else if(url != null && url.equals("https://www.provider.example/")){
            new StringBuilder().append("onLoadResource: [Session expired pattern match], url: ").append(url);

            // Only the exact home-page URL, trailing slash included, reports expiry. Every other
            // URL goes to the default handler.
            view.stopLoading();

            ((SSOWebView)view).notifySessionExpired();
        } else {
            new StringBuilder().append("onLoadResource: url: ").append(url);

            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if(listener != null)
            listener.onFinished();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {


        // These defaults remain when errorResponse is null: empty details and reason, and status
        // -1.
        String errorDetails = "";

        String error = "";

        int statusCode = -1;

        if(errorResponse != null) {

            if (errorResponse.getData() != null) {
                // The body is read line by line, each line ending with a newline. A read failure
                // keeps what was read so far, and the reader is closed either way.
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorResponse.getData()));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        errorDetails += (line+"\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            statusCode = errorResponse.getStatusCode();
            error = errorResponse.getReasonPhrase();
        }

        // Only main-frame failures are reported. Subresource errors reach only the default
        // handler.
        if (request.isForMainFrame()) {
            ((SSOWebView) view).notifyError(SsoWebViewListener.ErrorType.RESPONSE,currentUrl, statusCode, errorDetails, error);

            // The fragment's resetToWebView runs right after notifyError. It shows the page over
            // the error panel until the next one-second poll applies errorState again.
            if (listener != null)
                listener.onFinished();
        }

        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {



        ((SSOWebView)view).notifyError(SsoWebViewListener.ErrorType.SSL, currentUrl, -1,"","");

        if(listener != null)
            listener.onFinished();

        // The default WebViewClient implementation cancels the request, so the load stops after
        // the error is reported.
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * SsoLoginFragment implements this to return the screen to the web view.
     */
    public interface PageFinishedListener{
        void onFinished();
    }
}
