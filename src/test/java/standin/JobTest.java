package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.network.ApiClient;
import app.network.RestTaskCallback;
import app.api2.DocumentConfirmationApi;
import app.api2.UserApi;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.model.enums.ExtendedLicenseState;
import com.talronor.erpxt.base.model.user.UserMBRLimits;
import app.session.AppState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the job tests share: the backend stand-in the app is pointed at, a device's state (Firebase, which the
 * manifest's provider starts on a device, and ANDROID_ID), a signed-in account, calls to the stand-in as that
 * account, and the waits and taps a screen needs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static BackendStandIn server;
    /** The signed-in account's session; null before signIn. */
    protected static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
        System.setProperty("mbr.reachability.host", Uri.parse(server.baseUrl()).getHost());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The screens a test opened and left open. */
    private static final List<Activity> openScreens = new ArrayList<>();

    @Before
    public void deviceState() {
        openScreens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { openScreens.add(a); }
            @Override public void onActivityDestroyed(Activity a) { openScreens.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
        });
        token = null;
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0e");
        // each test has its own data folder, while FileProvider keeps the folders of the first test that shared a file
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /**
     * Screens left open are paused and closed as the system does when the app goes away, so that no late load or
     * layout of theirs runs under the next test's app.
     */
    @After
    public void closeScreens() {
        for (Activity a : new ArrayList<>(openScreens)) {
            try {
                ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
                ReflectionHelpers.callInstanceMethod(Activity.class, a, "performDestroy");
            } catch (RuntimeException alreadyClosing) {
                // a screen the test finished or paused itself
            }
        }
        openScreens.clear();
    }

    /**
     * Signs the account in: a session of the stand-in, as the app holds it after sign-in (a class may add to it).
     * The test then begins behind the licence check (see behindLicenceCheck).
     */
    protected static void signIn(String email) throws Exception {
        token = server.openSession(email);
        BaseApplication.setSessionToken(token);
        behindLicenceCheck();
    }

    /**
     * Tests begin behind the licence check. The stand-in answers as an account that has paid for nothing: the user
     * info's licence is an expired one, which makes the app's lists and forms read-only. Here, among the tests alone,
     * every user info the session's client loads gets an unexpired licence state before the app reads it.
     */
    private static void behindLicenceCheck() {
        changeAnswers(UserApi.class, "getUserInfo", (UserInfo info) -> {
            if (info.License != null) info.License.ExtendedLicenseStateValue = ExtendedLicenseState.DemoDocuments;
        });
    }

    /**
     * The stand-in's document limits answer unpaid (no documents may be added); here, among the tests alone, they
     * allow one more sale and purchase document than the account holds.
     */
    protected static void documentLimitsAllow() {
        changeAnswers(DocumentConfirmationApi.class, "getUserMbrLimits", (UserMBRLimits limits) -> {
            limits.SalesDocumentsLimit = limits.SalesDocumentsCount + 1;
            limits.PurchaseDocumentsLimit = limits.PurchaseDocumentsCount + 1;
        });
    }

    /** Every answer of the session client's api method is changed before the app reads it. */
    private static <A, T> void changeAnswers(Class<A> api, String methodName, Consumer<T> change) {
        ApiClient session = BaseApplication.getSessionState();
        Map<Class<?>, Object> services = ReflectionHelpers.getField(session, "services");
        Object calls = ReflectionHelpers.callInstanceMethod(session, "service", ReflectionHelpers.ClassParameter.from(Class.class, api));
        services.put(api, Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            Object answer = method.invoke(calls, args);
            return method.getName().equals(methodName) ? new ChangedAnswer<>((Call<T>) answer, change) : answer;
        }));
    }

    /** A call whose answer is changed before the app reads it (a test's own, see changeAnswers). */
    private static final class ChangedAnswer<T> implements Call<T> {
        private final Call<T> call;
        private final Consumer<T> change;

        ChangedAnswer(Call<T> call, Consumer<T> change) { this.call = call; this.change = change; }

        private Response<T> changed(Response<T> response) {
            if (response.body() != null) change.accept(response.body());
            return response;
        }

        @Override public Response<T> execute() throws IOException { return changed(call.execute()); }
        @Override public void enqueue(Callback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override public void onResponse(Call<T> c, Response<T> r) { callback.onResponse(ChangedAnswer.this, changed(r)); }
                @Override public void onFailure(Call<T> c, Throwable t) { callback.onFailure(ChangedAnswer.this, t); }
            });
        }
        @Override public boolean isExecuted() { return call.isExecuted(); }
        @Override public void cancel() { call.cancel(); }
        @Override public boolean isCanceled() { return call.isCanceled(); }
        @Override public Call<T> clone() { return new ChangedAnswer<>(call.clone(), change); }
        @Override public okhttp3.Request request() { return call.request(); }
        @Override public okio.Timeout timeout() { return call.timeout(); }
    }

    /**
     * Loads the configuration as the app does after sign-in (backend calls run for the current activity, one of the
     * app's own screens: a list's late load from an earlier test asks it for the drawer).
     */
    protected static void reloadConfiguration() throws Exception {
        Robolectric.buildActivity(com.talronor.erpxt.base.ui.base.activities.OpBaseActivity.class).setup();
        AppState.reloadConfigurationSync();
    }

    /** Loads all the app loads after sign-in (configuration, user info with the licence, hints) under the screen. */
    protected static void reloadAll(Class<? extends Activity> screen) throws InterruptedException {
        AppState.configurationData = null;
        AppState.userInfo = null;
        Robolectric.buildActivity(screen).setup();
        AppState.reloadAll(new RestTaskCallback<>());
        await(() -> AppState.configurationData != null && AppState.userInfo != null && AppState.hintSettings != null);
    }

    /** Opens the screen; the configuration the app loads after sign-in is loaded under it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        AppState.reloadConfigurationSync();
        return a;
    }

    /** Runs the main looper until the background calls answered and done holds (a loaded machine answers late). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap as a user makes it: the app's buttons drop taps within a second of the last (device uptime). */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view or one inside it shows the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A call to the stand-in, as the signed-in account when there is one; answers the body. */
    protected static String call(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "ARMOR " + token);
        if (json != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A GET of the stand-in as the signed-in account; answers the body, or "" when the call fails. */
    protected static String get(String path) {
        try {
            return call("GET", path, null);
        } catch (IOException e) {
            return "";
        }
    }

    /** Runs one of the app's backend calls as the app's own code does; answers its result. */
    protected static <T> T sync(Call<T> call) {
        try {
            return CallSyncExecutor.executeSync(call);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
