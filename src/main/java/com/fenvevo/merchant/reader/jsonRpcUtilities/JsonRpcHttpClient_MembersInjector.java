package com.fenvevo.merchant.reader.jsonRpcUtilities;

import injector.MembersInjector;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import providers.InstanceProvider;

import analytics.AnalyticsTracker;

public final class JsonRpcHttpClient_MembersInjector implements MembersInjector<JsonRpcHttpClient> {
  private final InstanceProvider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final InstanceProvider<CrashTracker> mCrashTrackerProvider;

  private final InstanceProvider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider;

  private final InstanceProvider<DeviceInformation> mDeviceInformationProvider;

  public JsonRpcHttpClient_MembersInjector(
      InstanceProvider<AnalyticsTracker> mAnalyticsTrackerProvider,
      InstanceProvider<CrashTracker> mCrashTrackerProvider,
      InstanceProvider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      InstanceProvider<DeviceInformation> mDeviceInformationProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mJsonRpcCallResultLoggerProvider = mJsonRpcCallResultLoggerProvider;
    this.mDeviceInformationProvider = mDeviceInformationProvider;
  }

  /**
   * Each call asks every provider again, so whether the same instances come back depends on the
   * providers.
   */
  @Override
  public void injectMembers(JsonRpcHttpClient instance) {
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMJsonRpcCallResultLogger(instance, mJsonRpcCallResultLoggerProvider.get());
    injectMDeviceInformation(instance, mDeviceInformationProvider.get());
  }

  /**
   * Argument order: analytics tracker, crash tracker, result logger, device information.
   */
  public static MembersInjector<JsonRpcHttpClient> create(
      InstanceProvider<AnalyticsTracker> mAnalyticsTrackerProvider,
      InstanceProvider<CrashTracker> mCrashTrackerProvider,
      InstanceProvider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      InstanceProvider<DeviceInformation> mDeviceInformationProvider) {
    return new JsonRpcHttpClient_MembersInjector(mAnalyticsTrackerProvider, mCrashTrackerProvider, mJsonRpcCallResultLoggerProvider, mDeviceInformationProvider);
  }

  /**
   * These static setters let JsonRpcHttpClient_Factory inject without an injector instance. They
   * assign the public fields directly and accept null.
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
