package com.fenvevo.base.analytics.reporting;

/**
 * Reports handled exceptions and the signed-in user to a crash reporting service.
 */
public interface CrashTracker {
	void logException(Throwable exception);

	void setUserIdentifier(String identifier);
}
