package com.fenvevo.base.analytics.reporting;

import logging.Logger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

/**
 * Static setters restrict which custom keys may be sent. Instance methods implement CrashTracker
 * by forwarding to the FirebaseCrashlytics singleton.
 */
public class CrashlyticsHelper implements CrashTracker {

	public static final String CUSTOM_KEY_COUNT = "count";
	public static final String CUSTOM_KEY_RESULT_COUNT = "result_count";
	public static final String CUSTOM_KEY_IS_CANCELLED = "is_cancelled";

	/**
	 * Only the known integer keys are accepted, because there is a limit of 64 keys and they cannot be deleted.
	 */
	public static void setCustomKeyIntValue(String key, int value) {
		// A null key makes the String switch throw NullPointerException, so nothing is logged or
		// sent.
		switch (key) {
			// Both int keys fall through to the same log-and-send branch.
			case CUSTOM_KEY_COUNT:
			case CUSTOM_KEY_RESULT_COUNT:
				Logger.log("Sending Crashlytics custom key: " + key + " with value: " + value);
				FirebaseCrashlytics.getInstance().setCustomKey(key, value);
				break;
			// Unknown keys fail fast rather than creating a new key.
			default:
				throw new IllegalStateException(
						"Invalid Crashlytics custom key with int value: " + key + ". Do NOT add another key without public discussion, there is a limit of 64 keys and they cannot be deleted");
		}
	}

	/**
	 * Only the known boolean keys are accepted, because there is a limit of 64 keys and they cannot be deleted.
	 */
	public static void setCustomKeyBooleanValue(String key, boolean value) {
		switch (key) {
			case CUSTOM_KEY_IS_CANCELLED:
				Logger.log("Sending Crashlytics custom key: " + key + " with value: " + value);
				FirebaseCrashlytics.getInstance().setCustomKey(key, value);
				break;
			default:
				throw new IllegalStateException(
						"Invalid Crashlytics custom key with boolean value: " + key + ". Do NOT add another key without public discussion, there is a limit of 64 keys and they cannot be deleted");
		}
	}

	@Inject
	public CrashlyticsHelper() {
	}

	@Override
	public void logException(Throwable exception) {
		FirebaseCrashlytics.getInstance().recordException(exception);
	}

	@Override
	public void setUserIdentifier(String identifier) {
		FirebaseCrashlytics.getInstance().setUserId(identifier);
	}
}
