/*
 * Declares the SSO client operations: push-token registration, session refresh, password login,
 * rid attachment and token login, plus the environment switch. The SSO calls report failures as
 * ResponseException, and the token login reports them as TMPLException.
 */
package sso.client;

import android.content.Context;

import com.talronor.comarchcloudconnector.exceptions.ResponseException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLException;

import api.error.ApiErrorResponse;

public interface SsoClient {

    /**
     * Selects the SSO host; SsoClientImpl maps each constant to a base URL.
     */
    public static enum Environment2 {
        PROD,
        TST
    };

    boolean registerPushToken(String rid, String tgt, String pushToken) throws ResponseException;

    ApiErrorResponse refreshSession(RidProvider ridProvider, String alt, Context context) throws ResponseException;

    ApiErrorResponse loginWithPassword(String user, String password, RidProvider ridProvider, Context context) throws ResponseException;

    ApiErrorResponse attachRid(RidProvider ridProvider, String tgt) throws ResponseException;

    String requestTmplToken(String user, String password, String tmplId, String tmplSecret) throws TMPLException;

    void setEnvironment(Environment2 environment);

}
