/*
 * Abstract application base that keeps process-wide state in static fields: the app context, crash
 * reporter, API client, current activity, tokens, login option and status flags. onCreate fills
 * most of them from the subclass factory methods, initialises the app components and registers
 * ActivityTracker, so their getters return null or defaults before it runs. The API client is
 * rebuilt whenever the login option changes or its timeout is not 60. handleCrash logs an uncaught
 * error, launches a log-sending activity and exits.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talronor.erpxt.base.model.enums.ServicesLoginOption;

import app.api2.MailApi;
import app.binding.LocaleChecks;
import app.navigation.CrashReporter;
import app.network.ApiClient;
import v1.AppComponents;

public abstract class BaseApplication extends Application {
    private static Context appContext;
    private static CrashReporter logger;

    private static ApiClient sessionState;

    private static Class<? extends Activity> activityClass;

    public static CrashReporter getLogger() {
        return logger;
    }

    private static Activity currentActivity;
    private static String sessionToken;

    /**
     * Goes through getSessionState, so a client with another timeout is replaced before its mail
     * API is read.
     */
    public static MailApi getApiService() {
        return getSessionState().getMailApi();
    }

    public static Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    /**
     * onCreate does not create the client; it stays null until resetSessionState runs, either
     * directly or through setLoginOption with a changed option.
     */
    public static ApiClient getSessionState() {
        // A session created with another timeout is replaced by a fresh one
        if (sessionState != null && sessionState.timeout != 60) {
            resetSessionState();
        }
        return sessionState;
    }

    protected static AppComponents appComponents;
    protected static ServicesLoginOption loginOption;

    public static AppComponents getAppComponents() {
        return appComponents;
    }

    public static boolean isSessionExpired() {
        return sessionExpired;
    }

    protected static boolean isOnline;
    protected static boolean isBusy;
    protected static boolean isLocked;

    private static boolean splashShown;
    protected static boolean sessionExpired;
    protected static String sessionToken2;
    protected static String refreshToken;

    protected boolean needsOverlay() {
        return false;
    }

    public static boolean isOnline() {
        return isOnline;
    }

    public static boolean isBusy() {
        return isBusy;
    }

    public static boolean isSplashShown() {
        return splashShown;
    }

    public static boolean isLocked() {
        return isLocked;
    }

    private static void logError(String s) {
        AppLog.logDebug("BaseApp::" + s);
        AppLog.logMessage(s);
    }

    public static boolean isTMobile()
    {
        // True only when LocaleChecks.isPolish holds and the option last given to setLoginOption
        // is TMobile.
        return LocaleChecks.isPolish() && loginOption == ServicesLoginOption.TMobile;
    }

    /**
     * Returns the value stored by setSessionToken; getSessionToken reads the separate
     * sessionToken2 field.
     */
    public static String getArmorToken() 
    {
        return sessionToken;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Context getAppContext() {
        return appContext;
    }

    protected static void setAppContext(Context appContext) {
        BaseApplication.appContext = appContext;
    }

    /**
     * A null activity is logged and skipped. An activity whose package name lacks the prefix is
     * skipped silently, so the previous current activity stays.
     */
    public static void setCurrentActivity(Activity activity) {
        if (activity == null) {
            logError("setCurrentActivity is NULL");
            return;
        }
        if (activity.getApplicationInfo().packageName.startsWith("com.talronor.erpxt")) {
            currentActivity = activity;
        }
    }

    public static void clearSessionExpired() {
        sessionExpired = false;
    }

    public static void setSplashShown(boolean splashStarted) {
        BaseApplication.splashShown = splashStarted;
    }

    public void handleCrash(Thread thread, Throwable throwable) {
        AppLog.logInfo("handleUncaughtException: " + throwable.getMessage());
        AppLog.logException(throwable);
        AppLog.logDebug("start activity: " + "com.talronor.erpxt.SEND_LOG");

        Intent intent = new Intent();
        intent.setAction("com.talronor.erpxt.SEND_LOG");
        // A new-task flag is required when an activity is started from a non-activity context such
        // as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        System.exit(1); // kill off the crashed app
    }

    /** Called before the logout that precedes a demo sign-in: the demo starts without an expired-session mark. */
    public static void prepareDemoSession() {
        clearSessionExpired();
    }

    public static void resetSessionState() {
        sessionState = new ApiClient(60);
    }

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static void setLoginOption(ServicesLoginOption loginOption) {
        // Passing the current option again keeps the existing client; only a different option,
        // null included, replaces it.
        if (BaseApplication.loginOption != loginOption) {
            BaseApplication.loginOption = loginOption;
            resetSessionState();
        }
    }

    public static void markSessionExpired() {
        sessionExpired = true;
    }

    public static String getSessionToken() {
        return sessionToken2;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    protected abstract Class<? extends Activity> createActivityClass();

    protected abstract CrashReporter createLogger();

    protected abstract AppComponents createAppComponents();

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first: AppLog reads this context for its tag when the class is first used, so
        // nothing may log before this line.
        setAppContext(this);
        appName = "Example Office";
        appVersion = "";
        activityClass = createActivityClass();
        logger = createLogger();
        appComponents = createAppComponents();
        // appComponents is assigned before init runs, so code inside init can already reach it
        // through getAppComponents.
        appComponents.init(this);

        isOnline = false;
        isBusy = false;
        isLocked = false;
        sessionExpired = false;

        // needsOverlay is an instance hook, so a subclass override decides the static hasOverlay
        // value.
        hasOverlay = needsOverlay();

        // Registered last, so the lifecycle callbacks only start after the static state above is
        // in place.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }


    private static Long lastSeen = 0L;
    public static boolean hasOverlay = false;
    public static String appName = "";
    public static String appVersion = "";
    public static String appPackageName = "";
    public static String settingsName = "";

    /** The application id; with ".provider" appended it is the authority of the app's FileProvider. */
    public static String getAppId() {
        return appPackageName;
    }

    /** The name of the app's settings file (shared preferences and the token store). */
    public static String getAppSettingsBagName() {
        return settingsName;
    }
}
