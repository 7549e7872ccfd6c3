package com.fenvevo.merchant.reader.jsonRpcUtilities;

import di.Provider;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import providers.InstanceProvider;

import okhttp3.OkHttpClient;

import analytics.AnalyticsTracker;

public final class JsonRpcHttpClient_Factory implements Provider {
  private final InstanceProvider<OkHttpClient> httpClientProvider;

  private final InstanceProvider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final InstanceProvider<CrashTracker> mCrashTrackerProvider;

  private final InstanceProvider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider;

  private final InstanceProvider<DeviceInformation> mDeviceInformationProvider;

  /**
   * Argument order: HTTP client, analytics tracker, crash tracker, result logger, device
   * information.
   */
  public JsonRpcHttpClient_Factory(
      InstanceProvider<OkHttpClient> httpClientProvider,
      InstanceProvider<AnalyticsTracker> mAnalyticsTrackerProvider,
      InstanceProvider<CrashTracker> mCrashTrackerProvider,
      InstanceProvider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      InstanceProvider<DeviceInformation> mDeviceInformationProvider) {
    this.httpClientProvider = httpClientProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mJsonRpcCallResultLoggerProvider = mJsonRpcCallResultLoggerProvider;
    this.mDeviceInformationProvider = mDeviceInformationProvider;
  }

  /**
   * Each call builds a new instance and asks every provider once. Only the OkHttpClient goes to
   * the constructor.
   */
  @Override
  public JsonRpcHttpClient get() {
    JsonRpcHttpClient instance = newInstance(httpClientProvider.get());
    JsonRpcHttpClient_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    JsonRpcHttpClient_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
    JsonRpcHttpClient_MembersInjector.injectMJsonRpcCallResultLogger(instance, mJsonRpcCallResultLoggerProvider.get());
    JsonRpcHttpClient_MembersInjector.injectMDeviceInformation(instance, mDeviceInformationProvider.get());
    return instance;
  }

  /**
   * Takes providers rather than instances, so nothing is resolved until get().
   */
  public static JsonRpcHttpClient_Factory create(
      InstanceProvider<OkHttpClient> httpClientProvider,
      InstanceProvider<AnalyticsTracker> mAnalyticsTrackerProvider,
      InstanceProvider<CrashTracker> mCrashTrackerProvider,
      InstanceProvider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      InstanceProvider<DeviceInformation> mDeviceInformationProvider) {
    return new JsonRpcHttpClient_Factory(httpClientProvider, mAnalyticsTrackerProvider, mCrashTrackerProvider, mJsonRpcCallResultLoggerProvider, mDeviceInformationProvider);
  }

  /**
   * Returns a client whose injected fields are still null; they must be set before any request.
   */
  public static JsonRpcHttpClient newInstance(OkHttpClient okHttpClient) {
    return new JsonRpcHttpClient(okHttpClient);
  }
}
