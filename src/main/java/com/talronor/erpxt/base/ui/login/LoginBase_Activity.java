/*
 * Runs a two-step sign-in screen. In step 1 (loginMode 1) the login is checked and handed to
 * LoginFlow; in step 2 (loginMode 2) a password is submitted. Credentials or stored SSO tokens
 * (rid, tgt, alt) become tokens in background SsoLoginTask subclasses. These are verified through
 * the tenant API by UserVerificationCallback, then authenticated for a license; the user is stored
 * and configuration reloaded before the main screen opens. The token fields and pendingLoginType
 * are shared by every step; automatic login types suppress several error messages. Tokens and
 * credentials persist under LOGIN_DATA_* preference keys, so the next launch can sign in again
 * without input.
 */
package com.talronor.erpxt.base.ui.login;

import static app.util.text.StringChecks.isNullOrEmpty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.api.ApiErrorDetails;

import app.biometric.BiometricAuthHelper;
import app.biometric.BiometricAuthenticator;

import app.binding.LabelValue;

import com.talronor.comarchcloudconnector.exceptions.ResponseException;
import com.talronor.comarchcloudconnector.exceptions.UserNotFoundException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLException;
import com.talronor.erpxt.base.model.LicenseInfo;
import com.talronor.erpxt.base.model.SsoRidResponse;
import com.talronor.erpxt.base.model.enums.AccountSource;
import com.talronor.erpxt.base.model.enums.License;
import com.talronor.erpxt.base.model.enums.ServicesLoginOption;
import com.talronor.erpxt.base.model.user.User;
import com.talronor.erpxt.base.model.user.UserVerification;
import com.talronor.erpxt.base.model.user.enums.AccountStatus;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.controls.OpEditText;

import app.navigation.ScreenState;
import app.navigation.ViewConfigProvider;

import app.activity.AppLog;
import app.activity.BaseApplication;

import app.dialog2.AppVersionChecker;
import app.dialog2.DialogUtils;

import app.ui.binding2.LoginFormBinding2;

import javax.inject.Inject;

import app.network.RestTaskCallback;

import okhttp3.ResponseBody;

import app.resources4.ResourceIds;
import app.resources4.StringIds;

import response.ProductDeleteResponse;

import retrofit2.Call;
import retrofit2.Response;

import app.session.AppState;
import app.session.UserSession;

import sso.client.SsoClient;
import sso.client.SsoFactory;

import app.support.AbstractCallbackAdapter;
import app.support.AbstractResultCallback;
import app.support.PreferencesStore;

import api.error.ApiErrorResponse;

/**
 * Subclasses supply the views, listeners and final navigation through the abstract hooks; onCreate
 * calls initViews and initListeners before dependency injection, so those hooks must not use the
 * injected fields.
 */
public abstract class LoginBase_Activity extends OpBaseActivity {

    /**
     * Created in onCreate if still null; trySignInFromLoginData asks it for a biometric check
     * before reusing stored tokens when BiometricAuthHelper allows biometrics.
     */
    private BiometricAuthenticator biometricAuthenticator;

    /**
     * Injected in onCreate; supplies the base URL shown in the server info and the SSO environment
     * set on the SSO client.
     */
    @Inject
    ViewConfigProvider serverConfig;

    /**
     * isEditable() decides whether the server info is displayed, and isReady() whether the login
     * field gets a fixed sample address when no user name is known.
     */
    @Inject
    ScreenState buildConfigProvider;

    /**
     * Single error label: showError2 makes it visible with a message and hideErrorView collapses
     * it to GONE.
     */
    protected TextView errorView;

    protected OpEditText loginInput;

    protected OpEditText passwordInput;

    protected Button loginButton;

    protected LoginFormBinding2 ssoView;

    /**
     * 1 is the login step (button text "next", login field checked) and 2 is the password step
     * (button "log_in", password field checked); onCreate and resetLoginMode set 1,
     * switchToPasswordLogin sets 2.
     */
    protected int loginMode;

    /**
     * SSO request id; with tgt and altToken it forms the token triple mirrored in
     * LOGIN_DATA_RID/TGT/ALT, where an empty string means no token.
     */
    private String rid = "";

    private String tgt = "";

    private String altToken = "";

    /**
     * Either empty or the marker value "LOGIN_DATA_ISTMPL" read back from preferences; when it
     * holds the marker, trySignInFromLoginData refuses automatic sign-in.
     */
    private String isTmplFlag = "";

    /**
     * Read from the "RefreshLoginSession" extra; when true a logged-in user is not redirected at
     * start, and acceptance or decline finishes this screen instead of opening the main one.
     */
    private boolean refreshLoginSession = false;

    /**
     * Created once by initSsoConfig and then used from background threads by every SSO task.
     */
    private SsoClient ssoConfig;

    /**
     * Result of the latest SSO call, written inside doInBackground and read there for the target
     * and alternative tokens; initSsoState resets it to null.
     */
    private ApiErrorResponse ssoClientData;

    /**
     * LoginFlow bound to ssoConfig; it stays null until initSsoState runs in onCreate, so
     * onLoginFormSubmit and a step-1 submitLoginForm depend on that call.
     */
    private LoginFlow ssoHelper;

    /**
     * Latest successful verification body; onLoginSuccessful uses it to decide whether
     * configuration is reloaded.
     */
    private UserVerification userVerification;

    /**
     * Kind of login in progress. AutoRidTgt and AutoUserPass make isTmplLoginMode true, which
     * hides several error messages. It returns to None in onLoadingChanged, resetLoginAfterRefresh
     * and logoutAndResetSession.
     */
    private LoginOption pendingLoginType = LoginOption.None;

    /**
     * Taken from the form in submitLoginForm, from the "Email" extra, or from preferences;
     * clearLoginData resets only the password, so the user name survives a logout.
     */
    protected String userName = "";

    protected String password = "";

    /**
     * Set in onCreate from the "ServiceUnavailable" extra and later passed to logoutAndLogin,
     * where true clears the user locally without a server logout.
     */
    protected boolean serviceUnavailable = false;

    protected boolean userAcceptedFlag = false;

    /**
     * True only around the showProgress() call in the authenticate error handler for an
     * unauthorized reply; onLoadingChanged reads it to leave password visibility unchanged.
     */
    protected boolean silentLogin = false;

    /**
     * Result of the latest trySignInFromLoginData; true means an automatic sign-in was started,
     * which skips the form reset and the "login_button_successful" view event.
     */
    boolean tryingLoginData = false;

    /**
     * Must assign errorView, loginInput, passwordInput and loginButton, because onCreate
     * dereferences them right after this call.
     */
    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * Called when the biometric check before a token login fails.
     */
    protected abstract void onLoginDataCleared();

    /**
     * onLoginSuccessful reloads configuration and continues only when this returns true for a
     * stored verification.
     */
    protected abstract boolean checkUserVerified(UserVerification userVerification);

    /**
     * Used once the agreements are accepted or already in place.
     */
    protected abstract void startMainActivity();

    /**
     * true comes from activity results and declined agreements; false comes from an already
     * logged-in start and from acceptance outside a session refresh.
     */
    protected abstract void openMainActivity(boolean doNotCheckDemoMode);

    protected abstract void setPasswordVisible(boolean visible);

    /**
     * updateLoginButtonText turns this on once the current field has text, and submitLoginForm
     * turns it off before validating.
     */
    protected abstract void setRememberMe(Boolean enable);

    @Override
    protected void onKeyboardShown(int keyboardHeightPx) {
    }

    @Override
    protected void onKeyboardHidden() {
    }

    /**
     * Called with true when request 3045 returns RESULT_OK.
     */
    protected void onServiceStateChanged(boolean wasPausedDuringLogin) {
    }

    /** Pads the root view by the system bars, which the screen is drawn under. */
    protected void applyRootInsets(View root) {
        // The insets are returned unconsumed, so child views still receive them after the root has
        // been padded.
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /**
     * Button text and the checked field follow loginMode; remember-me is only switched on here,
     * never off, e.g. mode 2 with "abc" in the password field sets "log_in" and enables it.
     */
    protected void updateLoginButtonText() {
        String userName2;
        if (this.loginMode == 2) {
            this.loginButton.setText(ResourceIds.log_in);
            userName2 = this.passwordInput.getString();
        } else {
            this.loginButton.setText(ResourceIds.next);
            userName2 = this.loginInput.getString();
        }
        if (!isNullOrEmpty(userName2)) {
            setRememberMe(Boolean.valueOf(true));
        }
    }

    /**
     * Moves to step 2: loginMode is set before prepareLoginForm swaps the containers, and the
     * password is cleared so a stale value is never resubmitted.
     */
    public void switchToPasswordLogin() {
        refreshUi();
        hideErrorView();
        this.loginMode = 2;
        prepareLoginForm();
        this.passwordInput.setText("");
        // Focus and the soft keyboard are requested 200 ms later rather than at once, so they
        // apply after the password container just made visible has been laid out.
        this.passwordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginBase_Activity.this.passwordInput.requestFocusIfEnabled();
                ((InputMethodManager) LoginBase_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(LoginBase_Activity.this.passwordInput, 0);
            }
        }, 200);
    }

    /**
     * Returns true so the caller treats the event as handled; onSubmitLoginForm behaves the same.
     */
    protected boolean onSubmitCredentials() {
        submitLoginForm();
        return true;
    }

    protected boolean onSubmitLoginForm() {
        submitLoginForm();
        return true;
    }

    /**
     * A session-refresh launch returns to its caller by finishing; a normal login opens the main
     * screen.
     */
    protected void afterUserAcceptance() {
        AppLog.logDebug("afterUserAcceptance: " + this.refreshLoginSession);
        if (this.refreshLoginSession) {
            AppLog.logDebug("afterUserAcceptance:  finish");
            finish();
            return;
        }
        AppLog.logDebug("afterUserAcceptance:  startMainActivity");
        openMainActivity(false);
    }

    /**
     * Reloads all app state after a successful login: success goes on to onReloadFinished, while a
     * failure goes to onSessionRefreshed, which logs a present user out.
     */
    protected void reloadConfigAndLogin() {
        AppLog.logDebug("onLoginSuccessful ConfigurationProvider.reloadAll");
        AppState.reloadAll(new RestTaskCallback<Void>() {
            @Override
            public void reportError(ApiErrorDetails reason) {
                super.reportError(reason);
                LoginBase_Activity.this.onSessionRefreshed();
            }

            @Override
            public void onSuccess(Void arg) {
                super.onSuccess(arg);
                LoginBase_Activity.this.onReloadFinished();
            }
        });
    }

    protected void onUserDeclined() {
        if (this.refreshLoginSession) {
            finish();
        } else {
            openMainActivity(false);
        }
    }

    /**
     * While an automatic token login (AutoRidTgt) is pending and loading starts, it falls back to
     * stored user/password login instead. Every other call wipes the stored tokens and password,
     * refreshes the button and focuses the field of the current step. It ends by clearing the
     * pending type.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        refreshUi();
        if (isLoading && this.pendingLoginType == LoginOption.AutoRidTgt) {
            resetLoginAfterRefresh();
            return;
        }
        clearLoginData();
        updateLoginButtonText();
        if (this.loginMode == 1) {
            setLoginFieldVisible(true);
            this.loginInput.requestFocus();
        } else {
            this.passwordInput.requestFocus();
            if (!this.silentLogin) {
                // Skipped during silentLogin so an unauthorized authenticate reply does not change
                // how the password is shown.
                setPasswordVisible(BaseApplication.isTMobile());
            }
        }
        this.pendingLoginType = LoginOption.None;
    }

    /**
     * Asks the user to accept the agreements: acceptance goes to startMainActivity, refusal to
     * openMainActivity(true).
     */
    protected void checkBiometricLogin() {
        new UserAgreementsHelper(this).acceptAgreements(new AbstractResultCallback<Boolean>() {
            @Override
            public void accepted(Boolean result) {
                if (!result) {
                    LoginBase_Activity.this.openMainActivity(true);
                } else {
                    LoginBase_Activity.this.startMainActivity();
                }
            }
        });
    }

    /**
     * The log line masks tgt, alt and the password. The TMPL marker is written only on T-Mobile
     * builds, and loadLoginData later reads it into isTmplFlag, which blocks automatic sign-in.
     */
    protected void saveLoginData() {
        AppLog.logDebug("saveLoginData: " + this.rid + "|***|***|" + this.isTmplFlag + "|" + this.userName + "|***");
        PreferencesStore.putString(this, "LOGIN_DATA_RID", this.rid);
        PreferencesStore.putString(this, "LOGIN_DATA_TGT", this.tgt);
        PreferencesStore.putString(this, "LOGIN_DATA_ALT", this.altToken);
        PreferencesStore.putString(this, "LOGIN_DATA_USERNAME", this.userName);
        PreferencesStore.putString(this, "LOGIN_DATA_PASSWORD", this.password);
        if (BaseApplication.isTMobile()) {
            PreferencesStore.putMarker(this, "LOGIN_DATA_ISTMPL", "LOGIN_DATA_ISTMPL");
        } else {
            PreferencesStore.remove(this, "LOGIN_DATA_ISTMPL");
        }
    }

    /**
     * LOGIN_DATA_USERNAME and the userName field are kept, so the login field stays filled after a
     * logout; the selected group id is dropped too.
     */
    private void clearLoginData() {
        AppLog.logDebug("removeLoginData: " + this.rid + "|***|" + this.isTmplFlag + "|" + this.userName + "|***");
        this.rid = "";
        PreferencesStore.remove(this, "LOGIN_DATA_RID");
        this.tgt = "";
        PreferencesStore.remove(this, "LOGIN_DATA_TGT");
        this.altToken = "";
        PreferencesStore.remove(this, "LOGIN_DATA_ALT");
        this.isTmplFlag = "";
        PreferencesStore.remove(this, "LOGIN_DATA_ISTMPL");
        this.password = "";
        PreferencesStore.remove(this, "LOGIN_DATA_PASSWORD");
        PreferencesStore.remove(this, "LOGIN_SELECTED_GROUP_ID");
    }

    /**
     * onCreate calls this only when no "Email" extra is given and no logout was requested.
     */
    private void loadLoginData() {
        this.rid = PreferencesStore.getString(this, "LOGIN_DATA_RID");
        this.tgt = PreferencesStore.getString(this, "LOGIN_DATA_TGT");
        this.altToken = PreferencesStore.getString(this, "LOGIN_DATA_ALT");
        this.isTmplFlag = PreferencesStore.getString(this, "LOGIN_DATA_ISTMPL");
        this.userName = PreferencesStore.getString(this, "LOGIN_DATA_USERNAME");
        this.password = PreferencesStore.getString(this, "LOGIN_DATA_PASSWORD");
        AppLog.logDebug("loadLoginData: " + this.rid + "|***|***|" + this.isTmplFlag + "|" + this.userName + "|***");
    }

    /**
     * Text appended below the base URL in the server info; empty by default.
     */
    protected String getExtraLoginInfo() {
        return "";
    }

    /**
     * The server URL is always logged but shown on screen only when the build config is editable.
     */
    private void initServerInfo() {
        String serverInfo = this.serverConfig.getBaseUrl() + "\n" + getExtraLoginInfo();
        AppLog.logDebug(serverInfo);
        if (this.buildConfigProvider.isEditable()) {
            showView(StringIds.server_info);
            setTextById(StringIds.server_info, serverInfo);
        }
    }

    /**
     * AutoRidTgt is set before the task starts, so its errors stay quiet and onLoadingChanged can
     * fall back to user/password login.
     */
    protected void startSsoLoginFromTokens(String rid2, String tgt2, String alt) {
        setLoginInProgress(true);
        this.pendingLoginType = LoginOption.AutoRidTgt;
        new SsoLoginFromDataTask().execute(new String[]{rid2, tgt2, alt});
    }

    /**
     * True only for the two automatic login types; Standard and None give false.
     */
    private boolean isTmplLoginMode() {
        LoginOption loginOption = this.pendingLoginType;
        return loginOption == LoginOption.AutoRidTgt || loginOption == LoginOption.AutoUserPass;
    }

    /**
     * The message follows the step: invalid_password in step 2, invalid_user otherwise.
     */
    protected void showInvalidUserError() {
        showError2(this.loginMode == 2 ? ResourceIds.invalid_password : ResourceIds.invalid_user);
    }

    /**
     * true hides the form container and shows the auto-login container; false does the opposite.
     */
    protected void setLoginInProgress(boolean inProgress) {
        setLoginButtonsVisible(inProgress);
    }

    private void hideErrorView() {
        this.errorView.setVisibility(View.GONE);
    }

    private void showConnectionError() {
        showError2(ResourceIds.connection_error);
    }

    protected void showInvalidCredentialsError() {
        showError2(ResourceIds.invalid_user);
    }

    /**
     * Also reveals the password field so the user sees it is empty.
     */
    protected void showPasswordError() {
        showError2(ResourceIds.empty_password);
        setPasswordVisible(true);
    }

    private void showAccountBlockedError() {
        showError2(ResourceIds.account_blocked);
    }

    /** The user has no account in any SSO service. */
    void onNoSsoServices() {
        showInvalidUserError();
    }

    void showUserDataError() {
        showError2(ResourceIds.user_data_error);
    }

    /**
     * Repeated calls keep the existing client, and the LoginFlow helper is built only together
     * with a new client.
     */
    private void initSsoConfig() {
        if (this.ssoConfig == null) {
            this.ssoConfig = SsoFactory.newClient(this);
            this.ssoConfig.setEnvironment(this.serverConfig.getSsoEnvironment());
            initSsoHelper();
        }
    }

    private void initSsoHelper() {
        this.ssoHelper = new LoginFlow(this, this.ssoConfig);
    }

    /**
     * A fresh rid is requested first (argument 2 when BaseApplication is busy, otherwise 1).
     * SsoLoginTask then receives user, password, rid and redirect URL, in that order. On failure
     * only the progress state is updated and pendingLoginType stays as set.
     */
    private void startSsoLogin(String userName2, String password2, LoginOption loginMode2) {
        this.pendingLoginType = loginMode2;
        BaseApplication.getSessionState().getTenantApi().getSsoRid(BaseApplication.isBusy() ? 2 : 1).enqueue(new RestTaskCallback<SsoRidResponse>() {
            @Override
            public void reportError(ApiErrorDetails reason) {
                super.reportError(reason);
                LoginBase_Activity.this.showProgress();
            }

            @Override
            public void onSuccess(SsoRidResponse retrofitResponse) {
                super.onSuccess(retrofitResponse);
                new SsoLoginTask().execute(new String[]{userName2, password2, retrofitResponse.rid, retrofitResponse.redirect_url});
            }
        });
    }

    /**
     * Client data from an earlier attempt is dropped so a new login never reads stale tokens.
     */
    private void initSsoState() {
        initSsoConfig();
        this.ssoClientData = null;
    }

    /**
     * Shows the auto-login container and hides the form, the same as an in-progress login.
     */
    protected void hideSsoViews() {
        setLoginButtonsVisible(true);
    }

    public void onLoginFormSubmit() {
        this.ssoHelper.applyOption(this.loginInput.getString(), true);
    }

    /**
     * The flag is passed as isInvalidUserData; restart is always false from here.
     */
    private void logoutAndLogin(boolean serviceUnavailable2) {
        logoutAndResetSession(serviceUnavailable2, false);
    }

    protected void resetLoginMode() {
        hideErrorView();
        refreshUi();
        this.loginMode = 1;
    }

    /**
     * Local data, app state and biometric settings are cleared first. With no user the login
     * finishes at once; with invalid user data the user is cleared locally without a server call.
     * Otherwise a server logout runs, and only its success reaches onLoginFinished.
     */
    protected void logoutAndResetSession(boolean isInvalidUserData, boolean restart) {
        this.pendingLoginType = LoginOption.None;
        clearLoginData();
        AppState.clearState();
        BiometricAuthHelper.clearSettings();
        if (!UserSession.hasUser()) {
            onLoginFinished(restart);
        } else if (isInvalidUserData) {
            UserSession.clearUser();
            onLoginFinished(restart);
        } else {
            UserSession.logout(new RestTaskCallback<ResponseBody>() {
                @Override
                public void reportError(ApiErrorDetails reason) {
                    super.reportError(reason);
                    LoginBase_Activity.this.showProgress();
                }

                @Override
                public void onSuccess(ResponseBody arg) {
                    super.onSuccess(arg);
                    LoginBase_Activity.this.onLoginFinished(restart);
                }
            });
        }
    }

    /**
     * Drops the current user and session state, then restoreLoginState tries automatic sign-in
     * again.
     */
    protected void onLoginFinished(boolean restart) {
        UserSession.assignCurrentUser(null);
        BaseApplication.resetSessionState();
        restoreLoginState();
    }

    /**
     * Reached from onCreate when a logged-in user asks to change group ("ChangeTmplGroup"). A
     * successful authenticateTmpl reply starts group login with a new LoginFlow; errors go through
     * handleLoginResult.
     */
    private void loginAsTmplGroup() {
        showProgress(true);
        BaseApplication.getSessionState().getTenantApi().authenticateTmpl(false).enqueue(new RestTaskCallback<LicenseInfo>() {
            @Override
            public void reportError(ApiErrorDetails reason) {
                boolean handle = LoginBase_Activity.this.handleLoginResult(reason);
                // Unhandled errors reach the default callback reporting only during an automatic
                // login.
                if (!handle && LoginBase_Activity.this.isTmplLoginMode()) {
                    super.reportError(reason);
                }
                LoginBase_Activity.this.showProgress();
            }

            @Override
            public void onResponse(Call<LicenseInfo> call, Response<LicenseInfo> retrofitResponse) {
                if (retrofitResponse.isSuccessful()) {
                    new LoginFlow(LoginBase_Activity.this, LoginBase_Activity.this.ssoConfig).loginWithGroups();
                }
            }
        });
    }

    /**
     * Toggles the form and auto-login containers in opposite directions.
     */
    private void setLoginButtonsVisible(boolean visible) {
        showMessageRes(StringIds.login_form_container, !visible);
        showMessageRes(StringIds.auto_login_container, visible);
    }

    /**
     * If no automatic sign-in starts, the button and UI are reset, and a fixed address is filled
     * in when the user name is empty and the build config reports ready.
     */
    private void restoreLoginState() {
        AppState.setFlagSet(false);
        resetLoginMode();
        this.tryingLoginData = trySignInFromLoginData();
        if (!this.tryingLoginData) {
            updateLoginButtonText();
            refreshUi();
            if (isNullOrEmpty(this.userName) && this.buildConfigProvider.isReady()) {
                this.loginInput.setText("tester@mail.example");
            }
        }
    }

    /**
     * Uses the Standard type, so failures are shown to the user.
     */
    private void startLoginWithCredentials(String userName2, String password2) {
        startSsoLogin(userName2, password2, LoginOption.Standard);
    }

    /**
     * Picks the loading text: authenticating when requested, otherwise logging_out when a user is
     * set, else loading; e.g. showProgress(false) with a logged-in user shows logging_out.
     */
    protected void showProgress(boolean authenticating) {
        int loadingMessage;
        if (authenticating) {
            loadingMessage = ResourceIds.authenticating;
        } else if (UserSession.hasUser()) {
            loadingMessage = ResourceIds.logging_out;
        } else {
            loadingMessage = ResourceIds.loading;
        }
        hideKeyboard();
        runOnUiThreadPosted(loadingMessage);
    }

    /**
     * Fallback after a token login: the pending type is cleared first, and tryUserPassLogin sets
     * AutoUserPass again only if a stored user name and password exist.
     */
    private void resetLoginAfterRefresh() {
        hideErrorView();
        showProgress(true);
        this.pendingLoginType = LoginOption.None;
        tryUserPassLogin();
    }

    /**
     * Returns false without any request when the user name or password is empty, so the caller can
     * choose another path.
     */
    private boolean tryUserPassLogin() {
        if (isNullOrEmpty(this.userName) || isNullOrEmpty(this.password)) {
            return false;
        }
        startSsoLogin(this.userName, this.password, LoginOption.AutoUserPass);
        return true;
    }

    /**
     * Recovery after a failed step: stored tokens and password are wiped, the screen goes back to
     * step 1 and automatic sign-in is tried again.
     */
    void resetAndRestoreLogin() {
        clearLoginData();
        resetLoginMode();
        restoreLoginState();
    }

    /**
     * Returns true when the error was shown here. Not found means a connection error, a bad
     * request means a blocked account, and unauthorized opens a confirmation dialog. Anything else
     * returns false so the caller reports it.
     */
    private boolean handleLoginResult(ApiErrorDetails reason) {
        if (reason.isNotFound()) {
            showConnectionError();
            return true;
        } else if (reason.isBadApiRequest()) {
            showAccountBlockedError();
            return true;
        } else if (!reason.isUnauthorized()) {
            return false;
        } else {
            // Accepting the dialog activates the account for the typed login and then resubmits
            // the form.
            DialogUtils.showConfirm(this, ResourceIds.confirm_dialog_title, ResourceIds.confirm_dialog_message, ResourceIds.confirm_dialog_yes, ResourceIds.confirm_dialog_no, accepted -> onUserAcceptance(accepted), false);
            return true;
        }
    }

    private void onUserAcceptance(boolean accepted) {
        if (accepted) {
            checkUserAccount(this.loginInput.getText().toString());
        }
    }

    /**
     * Only success resubmits the form; errors fall through to the callback's default handling.
     */
    private void checkUserAccount(String email) {
        BaseApplication.getSessionState().getTenantApi().activateAccount(email).enqueue(new RestTaskCallback<ProductDeleteResponse>() {
            @Override
            public void onSuccess(ProductDeleteResponse arg) {
                LoginBase_Activity.this.submitLoginForm();
            }
        });
    }

    /**
     * Passes the address under the "Email" extra and finishes this screen, so going back does not
     * return to login.
     */
    void startRegistrationActivity(String email) {
        openView("registration_successful");
        Intent activity = new Intent(this, EmailConfirmationActivity.class);
        activity.putExtra("Email", email);
        startActivity(activity);
        finish();
    }

    /**
     * An empty login and an invalid one both show invalid_email; a valid one hides the email and
     * register actions and opens the AccountCreator options dialog.
     */
    private void startLoginFromForm() {
        String email = this.loginInput.getString();
        if (isNullOrEmpty(email)) {
            showError2(ResourceIds.invalid_email);
        } else if (!LoginInputValidator.isValidEmailOrPhone(this.loginInput)) {
            showError2(ResourceIds.invalid_email);
        } else {
            showMessageRes(StringIds.email_actions, false);
            showMessageRes(StringIds.register_actions, false);
            hideErrorView();
            new AccountCreator(this, email).showLoginOptionsDialog();
        }
    }

    /**
     * Stores the verification body, then authenticates with client type "Android". On success the
     * verified user name is passed on, or "" when the body is null.
     */
    private void onVerifyCredentialsResponse(Response<UserVerification> response) {
        if (response.isSuccessful()) {
            final UserVerification userVerification2 = response.body();
            this.userVerification = userVerification2;
            AppLog.logDebug("onVerifyCredentialsAndCheckUserResponse 4 ");
            Call<LicenseInfo> call = BaseApplication.getSessionState().getTenantApi().authenticate("Android");
            AppLog.logDebug("onVerifyCredentialsAndCheckUserResponse 5 ");
            call.enqueue(new RestTaskCallback<LicenseInfo>() {
                @Override
                public void reportError(ApiErrorDetails reason) {
                    boolean handle = LoginBase_Activity.this.handleLoginResult(reason);
                    if (!handle && LoginBase_Activity.this.isTmplLoginMode()) {
                        super.reportError(reason);
                    }
                    // silentLogin holds true only during showProgress when the reply was
                    // unauthorized, then goes back to false.
                    LoginBase_Activity.this.silentLogin = reason.isUnauthorized();
                    LoginBase_Activity.this.showProgress();
                    LoginBase_Activity.this.silentLogin = false;
                }

                @Override
                public void onResponse(Call<LicenseInfo> call, Response<LicenseInfo> retrofitResponse) {
                    super.onResponse(call, retrofitResponse);
                    if (retrofitResponse.isSuccessful()) {
                        UserVerification userVerification = userVerification2;
                        LoginBase_Activity.this.onAuthenticateResponse(retrofitResponse, userVerification != null ? userVerification.UserName : "");
                    }
                }
            });
        }
    }

    /**
     * A missing body or user name gives a license error (hidden during automatic logins);
     * otherwise the selected license decides the outcome.
     */
    private void onAuthenticateWithGroupResponse(Response<LicenseInfo> response, String userName2) {
        if (response.isSuccessful()) {
            LicenseInfo authenticateResponse = response.body();
            if (authenticateResponse == null || isNullOrEmpty(userName2)) {
                if (!isTmplLoginMode()) {
                    showError(ResourceIds.license_error);
                }
                showProgress();
            } else {
                finishLoginWithLicenseInner(userName2, authenticateResponse.getSelectedLicense());
            }
        }
    }

    /**
     * Authenticates the already signed-in session for the given group and continues with
     * onAuthenticateWithGroupResponse.
     */
    protected void authenticateWithGroup(final String userName2, String groupId) {
        AppLog.logDebug("onAuthenticateWithGroup 0 ");
        Call<LicenseInfo> call = BaseApplication.getSessionState().getTenantApi().authenticateWithGroup(false, groupId);
        AppLog.logDebug("onAuthenticateWithGroup 1");
        call.enqueue(new RestTaskCallback<LicenseInfo>() {
            @Override
            public void reportError(ApiErrorDetails reason) {
                boolean handle = LoginBase_Activity.this.handleLoginResult(reason);
                if (!handle && LoginBase_Activity.this.isTmplLoginMode()) {
                    super.reportError(reason);
                }
                LoginBase_Activity.this.showProgress();
            }

            @Override
            public void onResponse(Call<LicenseInfo> call, Response<LicenseInfo> retrofitResponse) {
                super.onResponse(call, retrofitResponse);
                if (retrofitResponse.isSuccessful()) {
                    LoginBase_Activity.this.onAuthenticateWithGroupResponse(retrofitResponse, userName2);
                }
            }
        });
    }

    /**
     * The result array length encodes the outcome. Non-T-Mobile success gives [rid, tgt, alt] and
     * T-Mobile success [rid, token], while any failure gives a single message or
     * "INVALID_USER_DATA". A required app update gives null, and no follow-up runs.
     */
    private class SsoLoginTask extends AsyncTask<String, Void, String[]> {
        /**
         * Set in doInBackground on the worker thread and read in onPostExecute on the UI thread,
         * which AsyncTask runs afterwards.
         */
        boolean updateRequired;

        private SsoLoginTask() {
            this.updateRequired = false;
        }

        @Override
        protected String[] doInBackground(String... params) {
            try {
                String userName = params[0];
                String password = params[1];
                String rid = params[2];
                String tmplPortalLoginUrl = params[3];
                String ssoTarget;
                if (BaseApplication.isTMobile()) {
                    ssoTarget = LoginBase_Activity.this.ssoConfig.requestTmplToken(userName, password, rid, tmplPortalLoginUrl);
                    // The raw token string is wrapped into ssoClientData so the getTarget and
                    // getAlternative calls below work on both paths.
                    LoginBase_Activity.this.setSsoClientDataFromString(ssoTarget);
                } else {
                    LabelValue ridObject = new LabelValue(rid);
                    LoginBase_Activity.this.ssoClientData = LoginBase_Activity.this.ssoConfig.loginWithPassword(userName, password, ridObject, LoginBase_Activity.this);
                    ssoTarget = "";
                }
                // The update check runs after SSO login; when it shows an update the task returns
                // null and onPostExecute skips the login continuation.
                if (new AppVersionChecker(LoginBase_Activity.this).showUpdateIfRequired()) {
                    this.updateRequired = true;
                    return null;
                }
                String tgt = LoginBase_Activity.this.ssoClientData.getTarget();
                String alt = LoginBase_Activity.this.ssoClientData.getAlternative();
                AppLog.logDebug("ssoClient.login");
                AppLog.logDebug("rid: " + rid);
                return BaseApplication.isTMobile() ? new String[]{rid, ssoTarget} : new String[]{rid, tgt, alt};
            } catch (TMPLException e) {
                AppLog.logInfo("ssoLoginTask TMPLException: " + e.getErrorCode() + " | " + e.getMessage());
                AppLog.logException(e);
                // The error code is mapped to a string resource, and its text becomes the
                // single-element result.
                return new String[]{LoginBase_Activity.this.getStringOrEmpty(ErrorMessageMapper.mapToMessageResource(e.getErrorCode()))};
            } catch (UserNotFoundException e) {
                // Marker string recognised by showLoginResultError, which then shows the
                // invalid-user message.
                return new String[]{"INVALID_USER_DATA"};
            } catch (ResponseException e) {
                AppLog.logInfo("ssoLoginTask ResponseException: " + e.getMessage());
                AppLog.logException(e);
                return new String[]{e.getMessage()};
            } catch (Exception e) {
                AppLog.logInfo("ssoLoginTask ResponseException: " + e.getMessage());
                AppLog.logException(e);
                return new String[]{e.getMessage()};
            }
        }

        @Override
        protected void onPostExecute(String[] tokens) {
            super.onPostExecute(tokens);
            if (!this.updateRequired) {
                LoginBase_Activity.this.postAfterLogin(tokens);
            }
        }
    }

    /**
     * Fewer than two tokens means failure, e.g. ["INVALID_USER_DATA"] shows the invalid-user
     * error. ["r1","t1"] continues with alt "" and ["r1","t1","a1"] with "a1", both on to
     * credential verification.
     */
    void postAfterLogin(String[] tokens) {
        if (tokens == null || tokens.length < 2) {
            showLoginResultError(tokens, ResourceIds.login_failed);
            showProgress();
            return;
        }
        String rid2 = tokens[0];
        String tgt2 = tokens[1];
        String altToken2 = "";
        if (tokens.length > 2) {
            altToken2 = tokens[2];
        }
        AppLog.logDebug("postAfterLogin");
        AppLog.logDebug("rid: " + rid2);
        onGetSsoTgtSuccess(rid2, tgt2, altToken2);
    }

    /**
     * T-Mobile builds skip the agreement check and go straight to afterUserAcceptance.
     */
    protected void onReloadFinished() {
        if (BaseApplication.isTMobile()) {
            afterUserAcceptance();
        } else {
            checkPasswordLoginRequired();
        }
    }

    /**
     * An accepted agreement status also sets the splash flag and opens the main screen; otherwise
     * the user is asked to accept through checkBiometricLogin.
     */
    protected void checkPasswordLoginRequired() {
        new UserAgreementsHelper(this).checkAgreementStatus(new AbstractResultCallback<Boolean>() {
            @Override
            public void accepted(Boolean result) {
                LoginBase_Activity.this.userAcceptedFlag = result;
                BaseApplication.setSplashShown(result);
                if (LoginBase_Activity.this.userAcceptedFlag) {
                    LoginBase_Activity.this.startMainActivity();
                } else {
                    LoginBase_Activity.this.checkBiometricLogin();
                }
            }
        });
    }

    /**
     * Switches the layout to the password step: the form is visible, email actions and the email
     * field are hidden, password actions and the password field are shown, and TMPL actions appear
     * only on T-Mobile builds.
     */
    protected void prepareLoginForm() {
        setLoginInProgress(false);
        showMessageRes(StringIds.email_actions, false);
        showMessageRes(StringIds.password_actions, true);
        if (BaseApplication.isTMobile()) {
            showMessageRes(StringIds.tmpl_actions, true);
        }
        setLoginFieldVisible(false);
        setPrimaryVisible(true);
    }

    /**
     * Authentication is only queued here, and its callbacks run later on the main thread. The
     * token fields are therefore set before onLoginSuccessful persists them with saveLoginData.
     */
    void saveLoginDataAndVerifyInner(Response<UserVerification> response, String rid2, String tgt2, String alt) {
        onVerifyCredentialsResponse(response);
        this.rid = rid2;
        this.tgt = tgt2;
        this.altToken = alt;
        this.isTmplFlag = !BaseApplication.isTMobile() ? "" : "LOGIN_DATA_ISTMPL";
        AppLog.logDebug("Ustawiono loginDataRid: " + this.rid + "|***|" + this.isTmplFlag);
    }

    /**
     * If building the request throws, the exception is logged and no callback is queued.
     */
    private void onGetSsoTgtSuccess(String rid2, String tgt2, String alt) {
        Call<UserVerification> call;
        AppLog.logDebug("onGetSsoTgtSuccess");
        AppLog.logDebug("rid: " + rid2);
        try {
            call = BaseApplication.getSessionState().getTenantApi().verifyCredentials(rid2, tgt2, BaseApplication.isBusy());
        } catch (Exception e) {
            AppLog.logException(e);
            call = null;
        }
        if (call != null) {
            call.enqueue(new UserVerificationCallback(this, rid2, tgt2, alt));
        }
    }

    /**
     * Runs only while BaseApplication is busy: it fetches the account status for the verified user
     * name with the Android source. Success resumes verification and saving, and failure resets
     * login.
     */
    void checkAccountStatus(Response<UserVerification> response, final String rid2, final String tgt2, final String alt) {
        if (BaseApplication.isBusy()) {
            BaseApplication.getSessionState().getAccountApi().getAccountStatus(response.body().UserName, AccountSource.Android.getIntValue()).enqueue(new RestTaskCallback<AccountStatus>() {
                @Override
                public void reportError(ApiErrorDetails reason) {
                    super.reportError(reason);
                    LoginBase_Activity.this.showProgress();
                    LoginBase_Activity.this.resetAndRestoreLogin();
                }

                @Override
                public void onSuccess(AccountStatus retrofitResponse) {
                    LoginBase_Activity.this.saveLoginDataAndVerifyInner(response, rid2, tgt2, alt);
                    super.onSuccess(retrofitResponse);
                }
            });
        }
    }

    public void onActivityResultLogin() {
        submitLoginForm();
    }

    /**
     * Logs out a present user with a server call, which ends by retrying automatic sign-in.
     */
    private synchronized void onSessionRefreshed() {
        if (UserSession.hasUser()) {
            logoutAndLogin(false);
        }
    }

    protected void startPasswordLogin() {
        startLoginWithCredentials(this.userName, this.password);
    }

    /**
     * Nothing is shown during automatic logins. A single-element result is shown as its text,
     * anything else as the default resource; "INVALID_USER_DATA" becomes the invalid-user error
     * instead of a toast.
     */
    private void showLoginResultError(String[] result, int defaultErrorResId) {
        String errorMessage;
        if (!isTmplLoginMode()) {
            if (result == null || result.length != 1) {
                errorMessage = getStringOrEmpty(defaultErrorResId);
            } else {
                errorMessage = result[0];
            }
            if (errorMessage.equals("INVALID_USER_DATA")) {
                showInvalidUserError();
            } else {
                showToast(errorMessage);
            }
        }
    }

    /**
     * Invoice, Retail and Bookkeeping licenses are rejected; any other license completes the
     * login.
     */
    private void finishLoginWithLicenseInner(String userName2, License license) {
        if (license == License.Invoice || license == License.Retail || license == License.Bookkeeping) {
            onLicenseCheckFailed();
        } else {
            onLoginSuccessful(userName2);
        }
    }

    /**
     * The user and tokens are saved before the reload, so a later launch can sign in
     * automatically. The view event is recorded only for manual logins, and the reload runs when
     * no verification is stored or the subclass accepts it.
     */
    protected void onLoginSuccessful(String userName2) {
        AppLog.logDebug("onLoginSuccessful");
        UserSession.assignCurrentUser(new User(userName2));
        saveLoginData();
        if (!this.tryingLoginData) {
            openView("login_button_successful");
        }
        UserVerification userVerification2 = this.userVerification;
        if (userVerification2 == null || checkUserVerified(userVerification2)) {
            reloadConfigAndLogin();
        }
    }

    /**
     * Reached when the license body or user name is missing. Non-T-Mobile builds show a license
     * error here, while T-Mobile builds still check group access before finishing with the
     * selected license.
     */
    private void onLicenseResponse(LicenseInfo userLicenseResponse, final String userName2) {
        if (!BaseApplication.isTMobile()) {
            if (!isTmplLoginMode()) {
                showError(ResourceIds.license_error);
            }
            showProgress();
            return;
        }
        this.ssoHelper.checkGroupAccess(userName2, new AbstractResultCallback<Boolean>() {
            @Override
            public void accepted(Boolean result) {
                if (result) {
                    License license = userLicenseResponse.getSelectedLicense();
                    AppLog.logDebug("onSuccessfullLogin after isTmpl");
                    LoginBase_Activity.this.finishLoginWithLicenseInner(userName2, license);
                    return;
                }
                LoginBase_Activity.this.showProgress();
            }
        });
    }

    /**
     * Non-T-Mobile builds with a body and user name finish directly; T-Mobile builds first need
     * checkGroupAccess to return true, otherwise only progress is shown.
     */
    private void onAuthenticateResponse(Response<LicenseInfo> response, final String userName2) {
        AppLog.logDebug("onAuthenticateResponse");
        if (response.isSuccessful()) {
            LicenseInfo userLicenseResponse = response.body();
            if (userLicenseResponse == null || isNullOrEmpty(userName2)) {
                onLicenseResponse(userLicenseResponse, userName2);
            } else if (!BaseApplication.isTMobile()) {
                License license = userLicenseResponse.getSelectedLicense();
                AppLog.logDebug("onSuccessfullLogin after onAuthenticateResponse");
                finishLoginWithLicenseInner(userName2, license);
            } else {
                this.ssoHelper.checkGroupAccess(userName2, new AbstractResultCallback<Boolean>() {
                    @Override
                    public void accepted(Boolean result) {
                        if (result) {
                            License license = userLicenseResponse.getSelectedLicense();
                            AppLog.logDebug("onSuccessfullLogin after isTmpl-2");
                            LoginBase_Activity.this.finishLoginWithLicenseInner(userName2, license);
                            return;
                        }
                        LoginBase_Activity.this.showProgress();
                    }
                });
            }
        }
    }

    /**
     * Goes back to step 1; the toast is hidden during automatic logins.
     */
    private void onLicenseCheckFailed() {
        if (!isTmplLoginMode()) {
            showToastResId(ResourceIds.license_not_supported);
        }
        resetLoginMode();
        showProgress();
    }

    /**
     * Tokens from the launch URI query win over stored ones. A TMPL marker in either source stops
     * automatic sign-in with false. Any missing URI token switches to all three stored values;
     * e.g. a URI with rid and tgt but no altToken uses the stored rid, tgt and alt together. A
     * complete triple starts a token login and returns true; otherwise stored user/password is
     * tried.
     */
    protected boolean trySignInFromLoginData() {
        String rid2;
        String tgt2;
        String alt;
        String isTmplDataFlag;
        AppLog.logDebug("tryToSignInFromLoginData 1");
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            rid2 = intentUri.getQueryParameter("rid");
            tgt2 = intentUri.getQueryParameter("tgt");
            alt = intentUri.getQueryParameter("altToken");
            isTmplDataFlag = intentUri.getQueryParameter("isTmpl");
            AppLog.logDebug("tryToSignInFromLoginData 2");
            AppLog.logDebug("rid: " + rid2);
        } else {
            AppLog.logDebug("tryToSignInFromLoginData 3 | intentUri is NULL");
            rid2 = "";
            tgt2 = "";
            alt = "";
            isTmplDataFlag = "";
        }
        if ((!isNullOrEmpty(isTmplDataFlag) && isTmplDataFlag.equals("LOGIN_DATA_ISTMPL"))
                || (!isNullOrEmpty(this.isTmplFlag) && this.isTmplFlag.equals("LOGIN_DATA_ISTMPL"))) {
            AppLog.logDebug("tryToSignInFromLoginData 4: " + isTmplDataFlag + "|" + this.isTmplFlag);
            return false;
        }
        BaseApplication.setLoginOption(ServicesLoginOption.Standard);
        if (isNullOrEmpty(rid2) || isNullOrEmpty(tgt2) || isNullOrEmpty(alt)) {
            rid2 = this.rid;
            tgt2 = this.tgt;
            alt = this.altToken;
            isTmplDataFlag = this.isTmplFlag;
            AppLog.logDebug("tryToSignInFromLoginData 7 setServiceVersion | " + rid2 + "|***|" + isTmplDataFlag);
        }
        if (!isNullOrEmpty(rid2) && !isNullOrEmpty(tgt2) && !isNullOrEmpty(alt)) {
            String newRid = rid2;
            String newTgt = tgt2;
            String newAlt = alt;
            if (BiometricAuthHelper.canUseBiometricAuth()) {
                // A successful biometric check starts the token login; a failed one calls
                // onLoginDataCleared.
                this.biometricAuthenticator.authenticate(() -> onUserAuthenticated(newRid, newTgt, newAlt), () -> onSsoLoginDataFailed(), false);
            } else {
                startSsoLoginFromTokens(newRid, newTgt, newAlt);
            }
            AppLog.logDebug("tryToSignInFromLoginData 8");
            AppLog.logDebug("rid: " + newRid);
            return true;
        }
        AppLog.logDebug("tryToSignInFromLoginData 9 tryToSignInFromLoginDataUserPass | " + rid2 + "|***|" + isTmplDataFlag);
        setLoginInProgress(false);
        return tryUserPassLogin();
    }

    /**
     * Reattaches the stored rid to the stored tgt to get a fresh target and keeps the stored alt.
     * onPostExecute is inherited, so results go through postAfterLogin.
     */
    private class SsoLoginFromDataTask extends SsoLoginTask {
        private SsoLoginFromDataTask() {
            super();
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] newTokens = new String[3];
            try {
                String rid = params[0];
                String tgt = params[1];
                String alt = params[2];
                LabelValue ridObject = new LabelValue(rid);
                LoginBase_Activity.this.ssoClientData = LoginBase_Activity.this.ssoConfig.attachRid(ridObject, tgt);
                String tgt2 = LoginBase_Activity.this.ssoClientData.getTarget();
                newTokens[0] = rid;
                newTokens[1] = tgt2;
                newTokens[2] = alt;
                return newTokens;
            } catch (UserNotFoundException e) {
                return new String[]{"INVALID_USER_DATA"};
            } catch (ResponseException e) {
                AppLog.logInfo("ssoLoginFromLoginDataTask ResponseException: " + e.getMessage());
                AppLog.logInfo(Log.getStackTraceString(e));
                return new String[]{e.getMessage()};
            }
        }
    }

    private void onSsoLoginDataFailed() {
        onLoginDataCleared();
    }

    /**
     * Wraps a raw token string so ssoClientData can be read like a regular SSO result.
     */
    void setSsoClientDataFromString(String dataContent) {
        this.ssoClientData = new ApiErrorResponse(dataContent);
    }

    public void onLoginButtonClick() {
        startLoginFromForm();
    }

    /**
     * Refreshes an expired session with the alternative token. Its onPostExecute does not call the
     * inherited one, so no update check applies and results go to postAfterRefreshSessionInner.
     */
    private class SsoRefreshSessionTask extends SsoLoginTask {
        private SsoRefreshSessionTask() {
            super();
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] newTokens = new String[3];
            try {
                String rid = params[0];
                String tgt = params[1];
                String alt = params[2];
                AppLog.logDebug("ssoLoginRefreshSession:  rid:" + rid);
                LabelValue ridObject = new LabelValue(rid);
                LoginBase_Activity.this.ssoClientData = LoginBase_Activity.this.ssoConfig.refreshSession(ridObject, alt, LoginBase_Activity.this);
                String tgt2 = LoginBase_Activity.this.ssoClientData.getTarget();
                String alt2 = LoginBase_Activity.this.ssoClientData.getAlternative();
                AppLog.logInfo("ssoLoginRefreshSession OK");
                AppLog.logDebug("rid: " + rid);
                newTokens[0] = rid;
                newTokens[1] = tgt2;
                newTokens[2] = alt2;
                return newTokens;
            } catch (UserNotFoundException e) {
                AppLog.logInfo("ssoLoginRefreshSession");
                return new String[]{"INVALID_USER_DATA"};
            } catch (ResponseException e) {
                AppLog.logInfo("ssoLoginRefreshSession ResponseException: " + e.getMessage());
                AppLog.logInfo(Log.getStackTraceString(e));
                return new String[]{e.getMessage()};
            }
        }

        @Override
        protected void onPostExecute(String[] tokens) {
            LoginBase_Activity.this.postAfterRefreshSessionInner(tokens);
        }
    }

    /**
     * Same token parsing as postAfterLogin, but a failure also wipes stored data and restarts
     * login.
     */
    private void postAfterRefreshSessionInner(String[] tokens) {
        if (tokens == null || tokens.length < 2) {
            showLoginResultError(tokens, ResourceIds.login_failed);
            resetAndRestoreLogin();
            return;
        }
        String rid2 = tokens[0];
        String tgt2 = tokens[1];
        String altToken2 = "";
        if (tokens.length > 2) {
            altToken2 = tokens[2];
        }
        AppLog.logDebug("postAfterRefreshSession");
        AppLog.logDebug("rid: " + rid2);
        onGetSsoTgtSuccess(rid2, tgt2, altToken2);
    }

    /**
     * Called when verification reports an expired session. An empty tgt or alt resets login at
     * once; otherwise a new rid is fetched and the refresh task runs with it and the old tgt and
     * alt.
     */
    void refreshSession(String rid2, String tgt2, String alt) {
        hideSsoViews();
        AppLog.logDebug("refreshSession!");
        AppLog.logDebug("refreshSession: rid:" + rid2 + " |");
        if (tgt2.isEmpty() || alt.isEmpty()) {
            AppLog.logDebug("startLoginAfterErrorRefreshSession - token is empty!");
            resetAndRestoreLogin();
            return;
        }
        BaseApplication.getSessionState().getTenantApi().getSsoRid(BaseApplication.isBusy() ? 2 : 1).enqueue(new RestTaskCallback<SsoRidResponse>() {
            @Override
            public void reportError(ApiErrorDetails reason) {
                super.reportError(reason);
                LoginBase_Activity.this.showProgress();
                LoginBase_Activity.this.resetAndRestoreLogin();
            }

            @Override
            public void onSuccess(SsoRidResponse retrofitResponse) {
                super.onSuccess(retrofitResponse);
                new SsoRefreshSessionTask().execute(new String[]{retrofitResponse.rid, tgt2, alt});
            }
        });
    }

    @Override
    public void showProgress() {
        // Hides the keyboard first, so no progress state appears with the keyboard still open.
        hideKeyboard();
        super.showProgress();
    }

    protected void resetLoginView() {
        hideErrorView();
        setLoginFieldVisible(true);
        resetLoginMode();
        updateLoginButtonText();
    }

    protected final void setPrimaryVisible(boolean visible) {
        setViewVisibilityValue(StringIds.password_container, visible ? View.VISIBLE : View.GONE);
    }

    protected final void setLoginFieldVisible(boolean visible) {
        setViewVisibilityValue(StringIds.email_container, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the keyboard so the error label is not covered.
     */
    public void showError2(int messageResId) {
        hideKeyboard();
        this.errorView.setVisibility(View.VISIBLE);
        this.errorView.setText(messageResId);
    }

    /**
     * Request 3024 always opens the main screen, and 3025 does so only on OK with a current user.
     * 3026 and 3027 branch on cancellation, and 3028 always logs out and returns to step 1. 3041
     * resubmits on OK, while 3045 reports the service state on OK and otherwise closes the task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isNewAccount;
        switch (requestCode) {
            case 3024:
                openMainActivity(true);
                return;
            case 3025:
                if (resultCode == RESULT_OK && UserSession.getCurrentUser() != null) {
                    openMainActivity(true);
                }
                return;
            case 3026:
                AppLog.logDebug("USER_ACCEPTANCE: " + requestCode);
                if (resultCode != RESULT_CANCELED) {
                    afterUserAcceptance();
                    return;
                }
                if (data != null) {
                    isNewAccount = data.getBooleanExtra("IsNewAccount", false);
                } else {
                    isNewAccount = false;
                }
                // A cancelled 3026 result still continues when not busy and the result marks a new
                // account; every other cancellation logs out.
                if (!BaseApplication.isBusy() && isNewAccount) {
                    afterUserAcceptance();
                    return;
                } else {
                    clearLoginData();
                    logoutAndLogin(false);
                    resetLoginMode();
                    return;
                }
            case 3027:
                if (resultCode != RESULT_CANCELED) {
                    onUserDeclined();
                    return;
                } else {
                    clearLoginData();
                    logoutAndLogin(false);
                    resetLoginMode();
                    return;
                }
            case 3028:
                clearLoginData();
                logoutAndLogin(false);
                resetLoginMode();
                return;
            case 3041:
                if (resultCode == RESULT_OK) {
                    onActivityResultLogin();
                }
                return;
            case 3045:
                if (resultCode == RESULT_OK) {
                    onServiceStateChanged(true);
                    return;
                } else {
                    // finishAffinity also closes the activities below this one in the task.
                    finishAffinity();
                    finish();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners come before injection, and the injected serverConfig and
        // buildConfigProvider are used only after it.
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
        hideSsoViews();
        BaseApplication.getAppComponents().inject(this);
        if (this.biometricAuthenticator == null) {
            this.biometricAuthenticator = new BiometricAuthenticator(this);
        }
        boolean logoutRequired = getIntent().getBooleanExtra("Logout", false);
        this.refreshLoginSession = getIntent().getBooleanExtra("RefreshLoginSession", false);
        boolean changeTmplGroup = getIntent().getBooleanExtra("ChangeTmplGroup", false);
        // A logged-in user with no refresh, logout or group-change request skips this screen.
        if (UserSession.hasUser() && !this.refreshLoginSession && !logoutRequired && !changeTmplGroup) {
            openMainActivity(false);
        } else if (this.serviceUnavailable = getIntent().getBooleanExtra("ServiceUnavailable", false)) {
            startActivity(new Intent("com.talronor.erpxt.SERVICE_UNAVAILABLE"));
            finish();
        } else {
            initServerInfo();
            this.loginInput.setOnItemSelected(new AbstractCallbackAdapter() {
                @Override
                public void onAccept(Object result) {
                    LoginBase_Activity.this.updateLoginButtonText();
                }
            });
            this.loginMode = 1;
            setRememberMe(false);
            AppLog.logDebug("logoutRequired: " + logoutRequired);
            String email = getIntent().getStringExtra("Email");
            // An "Email" extra replaces the stored user name and skips loading stored tokens, so
            // only URI tokens can drive automatic sign-in then.
            if (!isNullOrEmpty(email)) {
                this.userName = email;
            } else if (!logoutRequired) {
                loadLoginData();
            }
            if (!isNullOrEmpty(this.userName)) {
                this.loginInput.setText(this.userName);
                this.loginInput.setSelection(this.userName.length());
            }
            // Must run before restoreLoginState, because automatic sign-in uses the SSO client and
            // LoginFlow.
            initSsoState();
            AppLog.logDebug("1 LoginActivity: onCreate");
            if (!UserSession.hasUser()) {
                restoreLoginState();
            } else {
                AppLog.logDebug("2 LoginActivity: onCreate : isUserLoggedIn");
                if (changeTmplGroup) {
                    AppLog.logDebug("3 LoginActivity: onCreate : isUserLoggedIn");
                    loginAsTmplGroup();
                } else if (logoutRequired) {
                    AppLog.logDebug("4 LoginActivity: onCreate : isUserLoggedIn");
                    logoutAndLogin(this.serviceUnavailable);
                } else {
                    restoreLoginState();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshUi();
    }

    /**
     * Step 1 needs a valid email or phone, and step 2 a non-empty password. Both fields are read
     * in either step; step 2 starts the password login and step 1 hands the login to
     * LoginFlow.checkServices.
     */
    private void submitLoginForm() {
        setRememberMe(false);
        hideErrorView();
        if (this.loginMode == 1 && !LoginInputValidator.isValidEmailOrPhone(this.loginInput)) {
            showProgress();
            setRememberMe(false);
            showError2(ResourceIds.invalid_login);
            return;
        }
        if (this.loginMode == 2) {
            showProgress(true);
            if (!LoginInputValidator.isNotEmpty(this.passwordInput)) {
                showProgress();
                setRememberMe(false);
                showPasswordError();
                return;
            }
        }
        this.userName = this.loginInput.getString();
        this.password = this.passwordInput.getString();
        if (this.loginMode == 2) {
            startPasswordLogin();
        } else {
            this.ssoHelper.checkServices(this.userName);
        }
    }

    private void onUserAuthenticated(String newRid, String newTgt, String newAlt) {
        startSsoLoginFromTokens(newRid, newTgt, newAlt);
    }
}
