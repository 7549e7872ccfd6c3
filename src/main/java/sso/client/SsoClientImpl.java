/*
 * Implements SsoClient by turning each call into a RequestBuilder request against the base URL
 * chosen by baseUrlFor. The request is posted through a new HttpTransport, and the body is wrapped
 * in an ApiErrorResponse. Login-type calls then pass the error code to checkResponseCode, which
 * throws a typed exception for any code other than 0. A session refresh is a two-step exchange:
 * startPreLogin obtains a new alternative, which startLogin then sends together with the old one.
 * setEnvironment updates the current environment in this object, the token-login client and the
 * ClientConfig together.
 */
package sso.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.talronor.comarchcloudconnector.exceptions.AccountTemporaryBlockedException;
import com.talronor.comarchcloudconnector.exceptions.InvalidPasswordException;
import com.talronor.comarchcloudconnector.exceptions.ResponseException;
import com.talronor.comarchcloudconnector.exceptions.RidUnauthorizedException;
import com.talronor.comarchcloudconnector.exceptions.RidUnauthorizedLocation;
import com.talronor.comarchcloudconnector.exceptions.SSOClientRefreshSessionException;
import com.talronor.comarchcloudconnector.exceptions.UnexpectedError;
import com.talronor.comarchcloudconnector.exceptions.UserNotFoundException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLException;

import common.AuthCredentials;
import common.DeviceInfo;
import common.Nonce;
import common.RequestSpec;
import common.Signer;
import api.error.ApiErrorResponse;
import app.tmpl.sso.CloudDriveType;
import app.tmpl.sso.SsoLoginClient;

import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLContext;

class SsoClientImpl implements SsoClient {

    private final Context appContext;

    private Environment2 environment;

    /**
     * Once set, baseUrlFor returns this value for every environment, so setEnvironment no longer
     * changes the host.
     */
    private final SyncValue<String> baseUrlOverride = SyncValue.empty();

    private final ClientConfig clientConfig;

    private SsoLoginClient tmplClient;

    private final SyncValue<String> cachedRid = SyncValue.empty();
    private final SyncValue<String> cachedUuid = SyncValue.empty();
    private final SyncValue<String> cachedAlt = SyncValue.empty();

    private InputStream sessionStream;
    private char[] password;
    private SSLContext sslContext;

    public SsoClientImpl(final Context context) {
        this.appContext = context;
        environment = Environment2.PROD;
        clientConfig = new ClientConfig(environment, context);
        // The system property mbr.sso.url (e.g. a local stand-in) replaces the environment's host.
        if (System.getProperty("mbr.sso.url") != null) baseUrlOverride.setValue(System.getProperty("mbr.sso.url"));

        // The token-login client shares clientConfig, which setEnvironment keeps in step with this
        // object.
        tmplClient = new SsoLoginClient(clientConfig, CloudDriveType.PRO_DYSK);
    }

    private ApiErrorResponse startPreLogin(String rid, String alternative, Context context) throws ResponseException {
        // The device's Android ID is sent as uuid, together with the rid and the alternative the
        // caller holds.
        RequestSpec requestSpec = new RequestBuilder(baseUrlFor(environment)).buildPreLoginAltRequest(rid, alternative, getAndroidId(context));
        HttpTransport transport = new HttpTransport(sslContext);
        ApiErrorResponse response = new ApiErrorResponse(transport.post(requestSpec));
        // Throws on any code other than 0, so refreshSession reaches startLogin only after a
        // successful pre-login answer.
        checkResponseCode(response.getErrorCode());
        return response;
    }

    private ApiErrorResponse startLogin(String rid, String oldAlt, String alt, Context context) throws ResponseException {
        // oldAlt is the alternative the caller held, and alt is the one pre-login just returned.
        RequestSpec requestSpec = new RequestBuilder(baseUrlFor(environment)).buildLoginAltRequest(rid, oldAlt, alt, new DeviceInfo(context).getDeviceData());
        HttpTransport transport = new HttpTransport(sslContext);
        ApiErrorResponse response = new ApiErrorResponse(transport.post(requestSpec));
        checkResponseCode(response.getErrorCode());
        return response;
    }

    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private boolean isEmptyString(String value) {
        // Written as "".equals(value), so a null response returns false instead of throwing.
        if ("".equals(value)) {
            return true;
        }
        return false;
    }

    private String baseUrlFor(Environment2 env) {

        // An override, once loaded, beats the environment, so TST with an override set still uses
        // the override.
        if (this.baseUrlOverride.isLoaded()) {
            return this.baseUrlOverride.getValue();
        }
        if (env.equals(Environment2.PROD)) {
            return "https://sso.vendor.example/sso-public-api/";
        } else if (env.equals(Environment2.TST)) {
            return "https://tst.sso.vendor.example/sso-public-api/";
        }
        // Reached only by an environment other than the two constants checked above; it falls back
        // to production.
        return "https://sso.vendor.example/sso-public-api/";
    }

    @Override
    public boolean registerPushToken(String rid, String tgt, String pushToken) throws ResponseException {
        boolean res;
        SharedPreferences mySharedPreferences = appContext.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        String sharedPrefCurrentPushToken = mySharedPreferences.getString("TalronorSharedTokenFCM", "");

        // If the stored token already matches, the method returns success without any network
        // request.
        if (sharedPrefCurrentPushToken.equals(pushToken)) {
            return true;
        }
        RequestSpec requestSpec = new RequestBuilder(baseUrlFor(environment)).buildPushDeviceRequest(rid, tgt, pushToken);
        HttpTransport transport = new HttpTransport(sslContext);
        String response = transport.post(requestSpec);
        // An empty body counts as success. HttpTransport returns one for a 204, an empty 200, or
        // an error status without an error stream.
        res = isEmptyString(response);
        if (res) {
            // The token is stored only on success, so a failed registration is retried on the next
            // call.
            editor.putString("TalronorSharedTokenFCM", pushToken);
            editor.commit();
        }
        return res;
    }

    @Override
    public ApiErrorResponse refreshSession(RidProvider ridProvider, String alt, Context context) throws ResponseException {
        // Records how far the exchange got: 0 while pre-login runs, 1 once login has started. The
        // catch uses it to choose the LoginStage.
        int lastStage = 0;
        try {
            final String rid = ridProvider.getRid();
            ApiErrorResponse preLoginResponse = startPreLogin(rid, alt, context);
            lastStage = 1;
            ApiErrorResponse response = startLogin(rid, alt, preLoginResponse.getAlternative(), context);
            // The caller gets the new alternative from pre-login, which it must pass as alt to the
            // next refresh.
            response.setAlternative(preLoginResponse.getAlternative());
            response.setSessionId(rid);
            return response;
        } catch (ResponseException e) {
            // A failure with lastStage 0 came from startPreLogin and maps to PRE_AUTHENTICATION;
            // anything later maps to AUTHENTICATION.
            if (lastStage == 0) {
                throw new SSOClientRefreshSessionException(e.getMessage(), e.getErrorCode(), LoginStage.PRE_AUTHENTICATION);
            } else {
                throw new SSOClientRefreshSessionException(e.getMessage(), e.getErrorCode(), LoginStage.AUTHENTICATION);
            }
        }
    }


    @Override
    public ApiErrorResponse loginWithPassword(String user,
                                              String password,
                                              RidProvider ridProvider,
                                              Context context) throws ResponseException {
        if (sessionStream != null) {
            try {
                // Rewinds the stream before the Signer reads it; a failed reset is only printed,
                // and login continues.
                sessionStream.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences myPrefs = context.getSharedPreferences("TalronorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        // The environment name is saved before the request, so it is stored even when the login
        // fails.
        prefsEditor.putString("TalronorSharedEnvironment", environment.toString());
        prefsEditor.commit();

        final String rid = ridProvider.getRid();
        RequestSpec requestSpec = new RequestBuilder(baseUrlFor(environment)).buildLoginRequest(user, password, rid, new DeviceInfo(context).getDeviceData());
        HttpTransport transport = new HttpTransport(sslContext);
        ApiErrorResponse response = new ApiErrorResponse(transport.post(requestSpec));
        response.setSessionId(rid);
        checkResponseCode(response.getErrorCode());

        // A cursor is computed only when a session stream is present. The Signer uses the new
        // alternative and the credential parts built with a fresh nonce.
        if (this.sessionStream != null) {
            AuthCredentials authCredentials = new AuthCredentials(user, password, Nonce.generate());
            Signer signer = new Signer(sessionStream);
            String cursorValue = signer.sign(1, response.getAlternative(), authCredentials.getUserPart(), authCredentials.getPasswordPart(), this.password);
            response.setCursor(cursorValue);
        }
        return response;
    }

    @Override
    public ApiErrorResponse attachRid(RidProvider ridProvider, String tgt) throws ResponseException {
        final String rid = ridProvider.getRid();
        RequestSpec requestSpec = new RequestBuilder(baseUrlFor(environment)).buildAttachRidRequest(rid, tgt);
        HttpTransport transport = new HttpTransport(sslContext);
        ApiErrorResponse apiErrorResponse = new ApiErrorResponse(transport.post(requestSpec));
        // Unlike the login paths, this call does not run checkResponseCode, so callers must read
        // the error code from the returned object.
        apiErrorResponse.setTarget(tgt);
        apiErrorResponse.setSessionId(rid);
        return apiErrorResponse;
    }

    @Override
    public String requestTmplToken(String user, String password, String tmplId, String tmplSecret)
            throws TMPLException {
        // Delegates fully to the token-login client; the SSO base URL and transport are not
        // involved.
        return tmplClient.login(user, password, tmplId, tmplSecret);
    }

    @Override
    public void setEnvironment(Environment2 environment) {
        this.environment = environment;
        // All three are updated together, so the SSO calls and the token login target the same
        // environment.
        tmplClient.setListener(environment);
        clientConfig.setEnvironment(environment);
    }

    /**
     * Maps server codes to exceptions. For example, 13 throws InvalidPasswordException, 17 throws
     * AccountTemporaryBlockedException, and an unlisted code such as 5 throws UnexpectedError.
     * Only 0 returns normally.
     */
    void checkResponseCode(int code) throws ResponseException {
        switch (code) {
            case 0: // success
                break;
            case 1:
                throw new RidUnauthorizedLocation(code);
            case 2:
                throw new RidUnauthorizedException(code);
            case 12:
                throw new UserNotFoundException(code);
            case 13:
                throw new InvalidPasswordException(code);
            case 17:
                throw new AccountTemporaryBlockedException(code);
            default: {
                throw new UnexpectedError(code);
            }
        }
    }

}
