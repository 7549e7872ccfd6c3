/*
 * Dagger members injector for JsonRpcHttpClient: it holds providers for the four injected fields
 * and writes their values into an existing instance. injectMembers fetches one value from each
 * provider and delegates to the static inject methods, which JsonRpcHttpClient_Factory also calls
 * directly after construction. The constructor argument is not handled here.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import dagger.MembersInjector;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class JsonRpcHttpClient_MembersInjector implements MembersInjector<JsonRpcHttpClient> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider;

  private final Provider<DeviceInformation> mDeviceInformationProvider;

  public JsonRpcHttpClient_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      Provider<DeviceInformation> mDeviceInformationProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mJsonRpcCallResultLoggerProvider = mJsonRpcCallResultLoggerProvider;
    this.mDeviceInformationProvider = mDeviceInformationProvider;
  }

  /**
   * Each call asks the providers again, so injecting two clients may give them different objects
   * unless a provider returns a shared one.
   */
  @Override
  public void injectMembers(JsonRpcHttpClient instance) {
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMJsonRpcCallResultLogger(instance, mJsonRpcCallResultLoggerProvider.get());
    injectMDeviceInformation(instance, mDeviceInformationProvider.get());
  }

  /**
   * Returns the injector typed as the MembersInjector interface; arguments are in field order:
   * analytics, crash, result logger, device information.
   */
  public static MembersInjector<JsonRpcHttpClient> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      Provider<DeviceInformation> mDeviceInformationProvider) {
    return new JsonRpcHttpClient_MembersInjector(mAnalyticsTrackerProvider, mCrashTrackerProvider, mJsonRpcCallResultLoggerProvider, mDeviceInformationProvider);
  }

  /**
   * Each static method writes one public field directly with no check, so a null value is stored
   * as is; being static, they let JsonRpcHttpClient_Factory set fields without building an
   * injector.
   */
  public static void injectMAnalyticsTracker(JsonRpcHttpClient instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMCrashTracker(JsonRpcHttpClient instance, CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  public static void injectMJsonRpcCallResultLogger(JsonRpcHttpClient instance,
      JsonRpcCallResultLogger mJsonRpcCallResultLogger) {
    instance.mJsonRpcCallResultLogger = mJsonRpcCallResultLogger;
  }

  public static void injectMDeviceInformation(JsonRpcHttpClient instance,
      DeviceInformation mDeviceInformation) {
    instance.mDeviceInformation = mDeviceInformation;
  }
}
