/*
 * Hosts the embedded SSO login page and switches between the page, a spinner and a progress or
 * error panel. onCreateView reads the login URL and the logging flag from arguments. With a
 * non-blank URL it binds views, loads the page, routes web view callbacks to the outer
 * SsoLoginListener and starts two polls: a network check every second and a DNS reachability check
 * every five seconds on an AsyncTask. Both polls feed updateVisibility, which combines
 * networkAvailable, internetReachable and errorState. Errors set errorState and store the failed
 * URL, which the retry view reloads. Both polls stop in onDestroyView and onDestroy.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import sso.client.BrandColor;

import api.error.ApiErrorResponse;

import login.LoginDialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.net.InetAddress;

import timber.log.Timber;

public class SsoLoginFragment extends Fragment implements LoginDialog {

    // Komponenty UI
    private SSOWebView webView;                  // WebView do ładowania strony SSO
    private LinearLayout progressLayout;         // Layout wyświetlany podczas ładowania/błędu
    private View indicatorContainer;             // Kontener na CircularProgressIndicator
    private TextView statusView;                 // Tekst statusu
    private TextView retryView;                  // Tekst do ponowienia ładowania

    /**
     * Set through setLoginListener. It must be set before any web view callback or a retry tap,
     * because those call it without a null check.
     */
    private SsoLoginListener listener;           // Listener zdarzeń logowania

    // Stan połączeń / ogólny status
    private boolean networkAvailable = true;     // Czy sieć jest dostępna
    /**
     * Starts true, like networkAvailable, so no offline panel appears before the first poll
     * result. Only ReachabilityCheckTask.onPostExecute writes it, on the main thread.
     */
    private boolean internetReachable = true;    // Czy internet jest osiągalny

    // Handlery cyklu cyklicznego pingowania stanu połączenia
    private Handler connectivityHandler;
    /**
     * Handlers and Runnables are created lazily and then reused, so stopping and restarting
     * removes and reposts the same task instead of stacking copies.
     */
    private Runnable connectivityTask;
    private Handler reachabilityHandler;
    private Runnable reachabilityTask;

    // Przechowuje URL, który się nie załadował
    private String failedUrl = null;
    /**
     * Set by onError for any error other than the SSL case and 401, and cleared only by retryLoad.
     * While it is true, updateVisibility shows the full error panel whatever the connectivity.
     */
    private boolean errorState = false;
    /**
     * Comes from the enable_logging argument, defaults to false, and is passed to each
     * SsoWebViewClient.
     */
    private boolean loggingEnabled = false;

    // Ukrywa paski ładowania
    private void hideProgress(){
        if(progressLayout != null)
            progressLayout.setVisibility(View.GONE);
    }
    // Ukrywa kontener kółka postępu
    private void hideIndicator(){
        if(indicatorContainer != null)
            indicatorContainer.setVisibility(View.GONE);
    }
    private void hideStatus(){
        if(statusView != null)
            statusView.setVisibility(View.GONE);
    }
    private void hideError(){
        if(retryView != null)
            retryView.setVisibility(View.GONE);
    }
    private void hideWebView(){
        if(webView != null)
            webView.setVisibility(View.GONE);
    }

    /**
     * Runs on the AsyncTask worker thread because InetAddress.getByName does a blocking DNS
     * lookup. Returns true when the host name resolves and false when the lookup throws.
     */
    private boolean hasInternetAccess() {
        boolean ret;
        try {
            // The system property mbr.reachability.host (e.g. a local stand-in) replaces the host looked up.
            ret = InetAddress.getByName(System.getProperty("mbr.reachability.host", "google.com")).equals("");
        } catch (Exception e) {
            // Any failure, such as UnknownHostException when DNS cannot be reached, counts as no
            // internet.
            e.printStackTrace();
            return false;
        }
        return !ret;
    }

    /**
     * Called on page finish, on a result, on session expiry and on a swallowed SSL error. It
     * leaves errorState and the status and retry views untouched.
     */
    private void resetToWebView(){
        hideProgress();
        hideIndicator();
        showWebView();
    }



    // Pokazuje paski ładowania
    private void showProgress(){
        if(progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);
    }
    // Pokazuje kontener kółka postępu
    private void showIndicator(){
        if(indicatorContainer != null)
            indicatorContainer.setVisibility(View.VISIBLE);
    }
    // Pokazuje tylko kółko postępu
    private void showIndicatorOnly(){

        // Used while the first page loads, so only the spinner container is visible.
        hideProgress();
        hideWebView();

        showIndicator();
    }
    private void showError(){
        if(retryView != null)
            retryView.setVisibility(View.VISIBLE);
    }
    private void showStatus(){
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }
    private void showWebView(){
        if(webView != null)
            webView.setVisibility(View.VISIBLE);
    }

    // Wystartowanie pollingu co sekundę do sprawdzania stanu połączenia z siecią
    private void startConnectivityPolling() {

        if (connectivityHandler == null) {
            // Created during onCreateView on the main thread, so the no-argument Handler posts to
            // the main looper and the task can touch views.
            connectivityHandler = new Handler();
        }

        if (connectivityTask == null) {
            connectivityTask = new Runnable() {
                @Override
                public void run() {
                    // A detached fragment counts as no network, which makes updateVisibility show
                    // the offline panel.
                    if(getActivity() != null) {
                        if(getActivity().getApplicationContext() != null) {
                            networkAvailable = isNetworkAvailable(getActivity().getApplicationContext());
                        }else{
                            networkAvailable=false;
                        }
                    }else{
                        networkAvailable = false;
                    }

                    updateVisibility();
                    // The task reposts itself, so the check repeats every 1000 ms until
                    // stopConnectivityPolling removes the pending callback.
                    connectivityHandler.postDelayed(this, 1000);
                }
            };
        }
        // post runs the first check at once instead of after a second.
        connectivityHandler.post(connectivityTask);
    }

    // Wystartowanie pollingu co 5 sekund do sprawdzania dostępnosci serverów
    private void startReachabilityPolling() {
        if (reachabilityHandler == null) {
            reachabilityHandler = new Handler();
        }

        if (reachabilityTask == null) {
            reachabilityTask = new Runnable() {
                @Override
                public void run() {
                    // A new AsyncTask is made on each tick because an AsyncTask instance can
                    // execute only once. The lookup runs off the main thread, and onPostExecute
                    // applies the result.
                    new ReachabilityCheckTask().execute();
                    // Reschedules every 5000 ms, independent of when the previous lookup finishes.
                    reachabilityHandler.postDelayed(this, 5000);
                }
            };
        }
        reachabilityHandler.post(reachabilityTask);
    }

    // Zatrzymanie pollowania
    private void stopConnectivityPolling() {
        if (connectivityHandler != null) {
            connectivityHandler.removeCallbacks(connectivityTask);
        }
    }

    private void stopReachabilityPolling() {
        // This removes only a pending tick. A ReachabilityCheckTask that has already started still
        // runs onPostExecute.
        if (reachabilityHandler != null) {
            reachabilityHandler.removeCallbacks(reachabilityTask);
        }
    }

    // Zdecydowanie co ma być wyświetlone na ekranie
    private void updateVisibility() {

        // Three cases are checked in priority order. Offline without an error shows the panel
        // without status or retry. errorState shows the full error panel, even when offline.
        // Otherwise the page is shown. Example: network true, reachable false and no error gives
        // the first case.
        if ((!networkAvailable || !internetReachable) && !errorState) {
            hideWebView();
            showProgress();
            hideStatus();
            hideError();
        } else {
            // Internet dostępny lub error zgłoszony przez WebViewClient
            if (errorState) {
                hideWebView();
                showProgress();
                showStatus();
                showError();
            } else {
                // Standard - ma pokazywać webview i chować wskaźnik ładowania

                if(progressLayout != null && progressLayout.getVisibility() == View.VISIBLE){
                    // The page reloads only when the panel is still visible, that is, on the
                    // change from offline back to the page. Repeated polls with the panel hidden
                    // do not reload, including the first poll after showIndicatorOnly hid it.
                    if(webView != null)
                        webView.reload();
                }
                hideProgress();

                showWebView();
            }
        }
    }

    // Wiąże komponenty XML z Javowymi elementami
    private void bindViews(View root) {
        webView = root.findViewById(R.id.sso_login_webview);
        progressLayout = root.findViewById(R.id.not_in_network_progress);
        indicatorContainer = root.findViewById(R.id.progress_indicator_container);
        retryView = root.findViewById(R.id.retry);


        // indicatorContainer must exist in the layout or this call throws. A missing indicator
        // inside it is tolerated.
        CircularProgressIndicator indicator = indicatorContainer.findViewById(R.id.progress_indicator);

        if(indicator != null)
            indicator.setIndicatorColor(BrandColor.getBrandColor());
    }

    // Ładuje wstrzykniętego, gotowego URL'a do webView
    private void loadLoginUrl(String url) {

        // Each load gets a new client carrying the current loggingEnabled value. Its page-finished
        // callback returns the screen to the web view.
        webView.setWebViewClient(new SsoWebViewClient(loggingEnabled,new SsoWebViewClient.PageFinishedListener()
        {
            @Override
            public void onFinished() {
                resetToWebView();
            }
        }));
        // JavaScript is enabled after the client is installed and before loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void setLoginListener(SsoLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.sso_login_fragment, container, false);

        String url = null;

        // Próba pobrania wstrzykniętego URL'a logowania oraz trybu logowania
        if (getArguments() != null) {
            url = getArguments().getString("login_url_passed");
            // Without arguments, url stays null and logging stays off.
            loggingEnabled = getArguments().getBoolean("enable_logging",false);
        }

        // A URL of only whitespace fails the trim check. When the URL is rejected, no views are
        // bound, nothing loads, no polling starts, and the inflated layout is returned as is.
        if (url != null && !url.isEmpty() && !url.trim().equals("")) {

            bindViews(root);

            // The spinner shows until onFinished or the first poll's updateVisibility shows the
            // page.
            showIndicatorOnly();
            loadLoginUrl(url);

            webView.setListener(new SsoWebViewListener() {
                @Override
                public void onResult(ApiErrorResponse errorData) {
                    resetToWebView();
                    // The screen returns to the page before the outer listener gets the parsed
                    // credentials result.
                    listener.onResult(errorData);
                }

                @Override
                public void onError(ErrorType type, String failedUrl, int errorCode, String details, String error) {
                    // The spinner is hidden for every error type before the cases below are
                    // decided.
                    hideIndicator();
                    // Specjalna obsługa błędu SSL (status -1)

                    if (errorCode == -1 && type == ErrorType.SSL){
                        // An SSL error with code -1 only shows the page again and clears
                        // failedUrl. The outer listener is not told.
                        Timber.w("SSL error caught");
                        resetToWebView();
                        SsoLoginFragment.this.failedUrl = null;
                    }
                    else {
                        // A 401 skips errorState and the error panel but is still forwarded. Any
                        // other code sets both, including -1 from an HTTP error that had no
                        // response object.
                        if(errorCode != 401) {
                            errorState = true;
                            SsoLoginFragment.this.failedUrl = failedUrl;

                            hideWebView();
                            showProgress();
                            showStatus();
                            showError();

                        }

                        listener.onError(type, failedUrl,errorCode,details, error);
                    }
                }

                @Override
                public void onSessionExpired() {
                    resetToWebView();
                    listener.onSessionExpired();
                }
            });

            // A tap reloads failedUrl, or reports session expiry when no URL is stored.
            retryView.setOnClickListener(v -> retryLoad());

            // Bound after the listener is set and before polling starts, so no poll runs before it
            // exists.
            statusView = root.findViewById(R.id.not_in_network_progress_text);

            // Stopping first removes callbacks still posted from an earlier onCreateView of this
            // instance, so a recreated view does not double the poll rate.
            stopConnectivityPolling();
            stopReachabilityPolling();
            startConnectivityPolling();
            startReachabilityPolling();

        }

        return root;
    }

    // Sprawdza połączenie z internetem (zapytanie DNS o google.com albo mbr.reachability.host)
    private class ReachabilityCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute on the main thread, where
         * internetReachable and the views are updated.
         */
        private boolean reachable;

        @Override
        protected Void doInBackground(Void... voids) {
            reachable = hasInternetAccess();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            internetReachable = reachable;
            updateVisibility();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Before Android Q this uses NetworkInfo.isConnected. From Q on, it accepts only an active
     * network with cellular, Wi-Fi or Ethernet transport, so any other transport reports false. A
     * null context, a null manager or null capabilities also gives false.
     */
    private boolean isNetworkAvailable(Context context) {

        if(context == null)
            return false;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            } else {
                Network nw = connectivityManager.getActiveNetwork();
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                if (actNw != null) {
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        return true;//for mobile data
                    else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        return true;//for wifi
                    else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        return true;//for ethernet

                }

                return false;



            }
        }

        return false;
    }

    private void retryLoad(){
        // With no stored URL, for example after an SSL error cleared it, the listener's
        // onSessionExpired is called instead of a reload.
        if(failedUrl != null && !failedUrl.isEmpty() && !failedUrl.equals("")){
            String url = failedUrl;

            hideProgress();
            showWebView();

            // Clearing failedUrl and errorState before loading lets the next poll show the page,
            // and a new error can set them again.
            failedUrl = null;
            errorState = false;

            webView.loadUrl(url);
        }else{
            listener.onSessionExpired();
        }
    }

    @Override
    public void onDestroyView() {
        // Both polls stop with the view. The Handlers and Runnables are kept, so a recreated view
        // reuses them.
        stopConnectivityPolling();
        stopReachabilityPolling();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // removeCallbacks has no effect when nothing is pending, so stopping again after
        // onDestroyView is harmless.
        stopConnectivityPolling();
        stopReachabilityPolling();
        super.onDestroy();
    }
}
