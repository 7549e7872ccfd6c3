/*
 * Dagger provider for JsonRpcHttpClient: it holds one Provider per dependency, and get()
 * constructs the client from the OkHttpClient provider and then sets the four injected fields
 * through JsonRpcHttpClient_MembersInjector. Each get() call asks every provider once and returns
 * a new instance, so any sharing comes from how the providers themselves are scoped.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import analytics.AnalyticsTracker;

public final class JsonRpcHttpClient_Factory implements Factory {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider;

  private final Provider<DeviceInformation> mDeviceInformationProvider;

  public JsonRpcHttpClient_Factory(
      Provider<OkHttpClient> httpClientProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      Provider<DeviceInformation> mDeviceInformationProvider) {
    this.httpClientProvider = httpClientProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mJsonRpcCallResultLoggerProvider = mJsonRpcCallResultLoggerProvider;
    this.mDeviceInformationProvider = mDeviceInformationProvider;
  }

  /**
   * Construction comes first because the fields can only be set on an existing object; the order
   * of the four field calls does not matter, as none reads another.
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
   * Static alternative to the constructor, taking the same five providers in the same order.
   */
  public static JsonRpcHttpClient_Factory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<JsonRpcCallResultLogger> mJsonRpcCallResultLoggerProvider,
      Provider<DeviceInformation> mDeviceInformationProvider) {
    return new JsonRpcHttpClient_Factory(httpClientProvider, mAnalyticsTrackerProvider, mCrashTrackerProvider, mJsonRpcCallResultLoggerProvider, mDeviceInformationProvider);
  }

  /**
   * Calls only the constructor, so the returned client has all four injected fields null and needs
   * members injection before doJSONRequest is used.
   */
  public static JsonRpcHttpClient newInstance(OkHttpClient okHttpClient) {
    return new JsonRpcHttpClient(okHttpClient);
  }
}
