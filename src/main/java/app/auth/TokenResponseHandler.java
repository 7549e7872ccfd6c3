package app.auth;

import com.fenvevo.identity.auth.AppAuthManager;
import com.fenvevo.identity.auth.AuthManager;

import net.openid.appauth.AuthorizationService;

/**
 * Keeps the authorization callback and the manager for a token response; both public final fields
 * are set once at construction.
 */
public final class TokenResponseHandler implements AuthorizationService.TokenResponseCallback {
    public final AuthManager.AuthorizationCallback authCallback;
    public final AppAuthManager authManager;

    public TokenResponseHandler(AuthManager.AuthorizationCallback authorizationCallback, AppAuthManager appAuthManager) {
        this.authCallback = authorizationCallback;
        this.authManager = appAuthManager;
    }
}
