/*
 * Adapts the AppAuth token-request callback to an AuthManager authorization callback. When a token
 * request completes, the response and the exception are passed on unchanged to authCallback. The
 * AppAuthManager given to the constructor is kept in a field but takes no part in forwarding.
 */
package app.auth;

import com.fenvevo.identity.auth.AppAuthManager;
import com.fenvevo.identity.auth.AuthManager;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class TokenResponseHandler implements AuthorizationService.TokenResponseCallback {
    public final AuthManager.AuthorizationCallback authCallback;
    public final AppAuthManager authManager;

    public TokenResponseHandler(AuthManager.AuthorizationCallback authorizationCallback, AppAuthManager appAuthManager) {
        this.authCallback = authorizationCallback;
        this.authManager = appAuthManager;
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        authCallback.onTokenResponse(response, ex);
    }
}
