/*
 * Keeps the current User and a cached display name in static fields. Logs the user out through the
 * account API, finishing work first when the app is busy, and on success clears the user and
 * resets the application's session state. Also writes long values such as an error timestamp to
 * the default shared preferences.
 */
package app.session;

import app.network.RestTaskCallback;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talronor.erpxt.base.model.user.User;

import app.activity.BaseApplication;
import app.api.ApiErrorDetails;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserSession {

    /**
     * Package-private; set through setCurrentUser or assignCurrentUser.
     */
    static User currentUser;
    private static String cachedUserName;

    public static User getCurrentUser() { return currentUser; }

    /**
     * Fills the cache lazily from AppState's full name. Null or empty counts as unset, so after
     * logout blanks it, the next call reads the name again.
     */
    public static String getCachedUserName() {
        if (cachedUserName == null || cachedUserName.isEmpty())
            cachedUserName = AppState.getUserFullName();
        return cachedUserName;
    }

    public static String getUserEmail() {
        return currentUser == null ? "" : currentUser.getUserEmail();
    }

    public static boolean hasUser() {
        return getCurrentUser() != null;
    }

    public static void assignCurrentUser(User user) {
        setCurrentUser(user);
    }

    /**
     * With no user it reports success at once and makes no request. The user is cleared only after
     * the server call succeeds; on error the user stays set.
     */
    public static void logout(final RestTaskCallback<ResponseBody> callback) {
        cachedUserName = "";

        if (!hasUser())
        {
            callback.onSuccess(null);
            return;
        }

        executeLogoutCall(new RestTaskCallback<ResponseBody>() {
            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                super.reportError(errorDetails);
                callback.reportError(errorDetails);
            }

            @Override
            public void onSuccess(ResponseBody ignore) {
                super.onSuccess(ignore);
                currentUser = null;
                UserSession.assignCurrentUser(null);
                BaseApplication.resetSessionState();

                callback.onSuccess(ignore);
            }
        });
    }

    public static void clearUser() {
        currentUser = null;
    }

    public static void saveErrorTime() {
        // Stores whole seconds since the epoch under errorTime.
        putLongPreference("errorTime", (System.currentTimeMillis() / 1000L));
    }

    static void putLongPreference(String name, long value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putLong(name, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    /**
     * When the app is busy, finishWork is sent first, and logout follows whether that call
     * succeeds or fails; otherwise logout is sent directly.
     */
    private static void executeLogoutCall(final RestTaskCallback<ResponseBody> callback) {
        final Call<ResponseBody> logoutCall = BaseApplication.getSessionState().getAccountApi().logout();

        if (BaseApplication.isBusy()) {
            final Call<Void> logoutWork = BaseApplication.getSessionState().getAccountApi().finishWork();
            logoutWork.enqueue(new RestTaskCallback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    logoutCall.enqueue(callback);
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    logoutCall.enqueue(callback);
                }
            });
        } else {
            logoutCall.enqueue(callback);
        }
    }

    public static void setCurrentUser(User user) {
        UserSession.currentUser = user;
    }
}
