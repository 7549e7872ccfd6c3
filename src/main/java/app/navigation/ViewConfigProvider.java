package app.navigation;

import sso.client.SsoClient;

/**
 * Gives a view's visibility, title and SsoClient environment configuration.
 */
public interface ViewConfigProvider {
	boolean isTestServer();

	SsoClient.Environment2 getSsoEnvironment();

	String getBaseUrl();
}
