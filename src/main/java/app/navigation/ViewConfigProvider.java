package app.navigation;

import sso.client.SsoClient;

/**
 * Gives a view's visibility, title and SsoClient environment configuration.
 */
public interface ViewConfigProvider {
	boolean isVisible();

	SsoClient.Environment2 getConfig();

	String getTitle();
}
