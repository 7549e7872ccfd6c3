/*
 * Creates the embedded login fragment, passing it the login URL and a logging flag in its argument
 * bundle. It also creates SsoClientImpl instances behind the SsoClient interface.
 */
package sso.client;

import android.content.Context;
import android.os.Bundle;

import com.talronor.comarchcloudconnector.SSOEmbedded.SsoLoginFragment;

import login.LoginDialog;

public class SsoFactory {
    public static LoginDialog newLoginFragment(String loginUrl) {
        // The plain variant turns logging off.
        return newLoginFragmentWithLogging(false, loginUrl);
    }

    public static LoginDialog newLoginFragmentWithLogging(boolean verbose,
                                                          String loginUrl) {
        SsoLoginFragment fragment = new SsoLoginFragment();
        Bundle arguments = new Bundle();
        arguments.putString("login_url_passed", loginUrl);
        arguments.putBoolean("enable_logging", verbose);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static SsoClient newClient(Context context) {
        // Each call returns a new client with its own state, starting in the PROD environment.
        return new SsoClientImpl(context);
    }

}
