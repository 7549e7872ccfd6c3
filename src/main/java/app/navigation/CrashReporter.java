/*
 * Contract for sending log messages, exceptions and a user identifier to a crash reporting
 * backend.
 */
package app.navigation;

public interface CrashReporter {
	void logMessage(String s);

	void logException(Throwable exp);

	void setUserIdentifier(String id);
}
