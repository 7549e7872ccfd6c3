package app.navigation;

import sso.client.SsoClient;

/**
 * The server the app talks to: whether it is a test server, its SsoClient environment and its base
 * URL.
 */
public interface ViewConfigProvider {
	boolean isTestServer();

	SsoClient.Environment2 getSsoEnvironment();

	String getBaseUrl();
}
