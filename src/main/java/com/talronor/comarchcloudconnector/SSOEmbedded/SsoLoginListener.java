/*
 * Receives the outcomes of the embedded login screen: the credentials result, load or HTTP errors,
 * and session expiry.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import api.error.ApiErrorResponse;

public interface SsoLoginListener {
    void onResult(ApiErrorResponse errorData);

    void onError(SsoWebViewListener.ErrorType type, String failedUrl, int errorCode, String details, String error);

    void onSessionExpired();
}
