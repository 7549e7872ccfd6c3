/*
 * Defines the callbacks SSOWebView relays: login result, errors and session expiry. ErrorType
 * separates SSL failures from HTTP response errors.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import api.error.ApiErrorResponse;

public interface SsoWebViewListener {

    void onResult(ApiErrorResponse errorData);
    void onError(ErrorType type, String failedUrl, int errorCode, String details, String error);
    void onSessionExpired();


    enum ErrorType {
        SSL,
        RESPONSE
    }
}
