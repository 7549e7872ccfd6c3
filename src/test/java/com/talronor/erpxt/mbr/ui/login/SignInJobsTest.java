/*
 * Drives the sign-in screens end to end against the server behind the inherited server field: the
 * email-and-password form, sign-in by stored SSO tokens, demo mode, the forgotten-password reset
 * page and log-out. Where a WebView would post a form or follow a redirect, the tests make the
 * HTTP request themselves with post or postJson and pass the resulting address to the view's
 * client. Each test starts with no current user and ends with the stored tokens cleared, so no
 * sign-in carries into the next test. The three sign-in tests end at an invalid-licence message.
 */
package com.talronor.erpxt.mbr.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import app.session.UserSession;
import com.talronor.erpxt.base.app.ssoTokens.SsoTokensDataStorageKt;
import com.talronor.erpxt.base.model.user.User;
import com.talronor.erpxt.mbr.ui.common.BlockLoginActivity;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr;
import res.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import sso.SsoPersistenceData;
import standin.JobTest;

public class SignInJobsTest extends JobTest {
    @Before
    public void noUser() {
        // Clearing the session user first means each hasUser assertion reflects only what that
        // test's own steps did.
        UserSession.assignCurrentUser(null);
    }

    /** Sign-ins store SSO tokens in the app's store, which outlives a test: none is left for the next one. */
    @After
    public void forgetStoredTokens() throws Exception {
        // runBlocking holds the thread until the suspending clearTokens has finished, so the next
        // test cannot see the old tokens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> SsoTokensDataStorageKt.provideSsoTokensManager().clearTokens(c));
    }

    /** Runs the main looper until the window shows the text. */
    static void awaitText(Activity activity, String text) throws InterruptedException {
        // findViewsWithText appends to this list on each check; only whether it is empty matters,
        // so repeated matches are harmless.
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // If the wait ends with nothing found, the failure names the text that never appeared.
        assertFalse("not shown: " + text, found.isEmpty());
    }

    /**
     * Sends body to url and returns the connection with its response unread, so the caller can
     * check the status code and headers.
     */
    static HttpURLConnection post(String url, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a 302 and its Location header stay visible instead of
        // being replaced by the target page.
        post.setInstanceFollowRedirects(false);
        // With output enabled, writing the body turns HttpURLConnection's default GET into a POST.
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return post;
    }

    /**
     * Parses the whole response body as one JSON object; a body that is not an object, or an error
     * status that makes getInputStream throw, fails the calling test.
     */
    static JsonObject postJson(String url, String json) throws Exception {
        HttpURLConnection post = post(url, json);
        try (InputStream in = post.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void signInWithEmailAndPasswordStopsAtTheLicenceGate() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivityMbr.class).setup().get();
        // A one-element array lets the lambda below keep the WebView it finds, since a lambda
        // cannot assign a local variable.
        WebView[] web = new WebView[1];
        // Waits until the sign-in WebView exists and has been given a URL; that URL is the login
        // page whose form is posted next.
        await(() -> (web[0] = login.findViewById(R.id.sso_login_webview)) != null && shadowOf(web[0]).getLastLoadedUrl() != null);
        String page = shadowOf(web[0]).getLastLoadedUrl();
        // What the page does: post its form, and the WebView hands the redirect to its client.
        HttpURLConnection post = post(page, "rid=" + Uri.parse(page).getQueryParameter("rid") + "&login=anna%40firma.example&password=secret");
        // The page's own rid query parameter goes back with the form, and the login must answer
        // with a redirect, not a page.
        assertEquals(302, post.getResponseCode());
        shadowOf(web[0]).getWebViewClient().onLoadResource(web[0], post.getHeaderField("Location"));
        awaitText(login, login.getString(R.string.invalid_sso_licence));
        // No next screen is started and no user is set, so the flow stops at the message.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.hasUser());
    }

    @Test
    public void startWithStoredTokensSignsInByThemAndStopsAtTheLicenceGate() throws Exception {
        // Tokens of an earlier sign-in, stored where the app keeps them.
        String rid = postJson(server.baseUrl() + "api2/tenantadministration/GetSSORidForMobile/?email=&context=2", "{}").get("rid").getAsString();
        // The rid from the call above is posted with an email and password to the SSO login, whose
        // answer carries the alt, tgt and ssoHash tokens stored below.
        JsonObject sso = postJson(server.ssoBaseUrl() + "authenticate/login",
                "{\"authenticateData\":{\"rid\":\"" + rid + "\",\"login\":\"ewa@firma.example\",\"password\":\"secret\"}}");
        SsoPersistenceData earlier = new SsoPersistenceData(sso.get("alt").getAsString(), sso.get("tgt").getAsString(), rid,
                "ewa@firma.example", sso.get("ssoHash").getAsString(), "5a1d0e", 0L);
        // The tokens are saved before any screen is built, so they are already in the store when
        // the start screen is created.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> SsoTokensDataStorageKt.provideSsoTokensManager().saveTokens(earlier, c));

        Activity start = Robolectric.buildActivity(StartActivityMbr.class).setup().get();
        // The start screen forwards to LoginActivityMbr, and its intent is reused to build that
        // screen as the app would start it.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivityMbr.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivityMbr.class, next).setup().get();
        awaitText(login, login.getString(R.string.invalid_sso_licence));
        // With tokens present, the login screen reaches the licence message without ever creating
        // the sign-in WebView.
        assertNull("no sign-in page", login.findViewById(R.id.sso_login_webview));
    }

    @Test
    public void demoModeSignsInWithTheDemoAccountAndStopsAtTheLicenceGate() throws Exception {
        Activity demo = Robolectric.buildActivity(MbrLoginDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MbrLoginDemoActivity.class).putExtra("Logout", true)).setup().get();
        ((TextView) demo.findViewById(R.id.inputField)).setText("ola@firma.example");
        demo.findViewById(R.id.form_button_two).performClick();
        awaitText(demo, demo.getString(R.string.license_error));
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    @Test
    public void signInScreensForgotPasswordOpensTheResetPageWhoseFormSetsTheNewPasswordAndCloses() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivityMbr.class).setup().get();
        View forgot = login.findViewById(R.id.forgot_password_text);
        assertTrue(forgot.isShown());
        tap(forgot);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MbrNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        MbrNewPasswordActivity reset = Robolectric.buildActivity(MbrNewPasswordActivity.class, next).setup().get();
        WebView web = reset.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // What the WebView does: it tells its client each page that finished loading, after the redirects it followed.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen then loads its reset address
        // After the first page finishes, the screen's next address is the SSO beginLogin address
        // with method=pass_reset_mobile as its last parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.ssoBaseUrl() + "beginLogin?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&method=pass_reset_mobile"));
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // HttpURLConnection follows redirects by default, so after the 200 response getURL gives
        // the address the redirects ended on, which is the reset page.
        assertEquals(200, page.getResponseCode());
        String resetPage = page.getURL().toString();
        client.onPageFinished(web, resetPage);
        // Once the reset page is reported finished, the WebView must be visible so its form can be
        // filled in.
        assertEquals(View.VISIBLE, web.getVisibility());
        // The reset form is posted like the sign-in form, with the page's rid and the new
        // password, and must answer with a redirect.
        HttpURLConnection sent = post(resetPage, "rid=" + Uri.parse(resetPage).getQueryParameter("rid") + "&login=anna%40firma.example&password=new-secret");
        assertEquals(302, sent.getResponseCode());
        // The Location is resolved against the reset page's address so a relative redirect becomes
        // absolute; reporting that page finished must close the screen.
        client.onPageFinished(web, new URL(new URL(resetPage), sent.getHeaderField("Location")).toString());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void logoutReturnsToStartAndEndsTheSession() throws Exception {
        signIn("jan@firma.example");
        // The session user is assigned directly as well, so the log-out has a user to end.
        UserSession.assignCurrentUser(new User("jan@firma.example"));
        // The log-out runs from a screen, as in the app (here the block screen's button).
        Activity block = Robolectric.buildActivity(BlockLoginActivity.class, new Intent().putExtra("Title", "")).setup().get();
        block.findViewById(R.id.dialog_action_button).performClick();
        Intent next = shadowOf(block).getNextStartedActivity();
        assertEquals(StartActivityMbr.class.getName(), next.getComponent().getClassName());
        // The start screen built from this intent is the one expected to end the session.
        assertTrue(next.getBooleanExtra("Logout", false));
        Robolectric.buildActivity(StartActivityMbr.class, next).setup().get();
        // The session may be cleared after setup returns, so the test waits for hasUser to turn
        // false before asserting it.
        await(() -> !UserSession.hasUser());
        assertFalse(UserSession.hasUser());
    }
}
