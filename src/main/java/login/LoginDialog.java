package login;

import com.talronor.comarchcloudconnector.SSOEmbedded.SsoLoginListener;

/**
 * The embedded SSO login screen as SsoFactory hands it out; the host passes its listener here.
 */
public interface LoginDialog {
    void setLoginListener(SsoLoginListener listener);
}
