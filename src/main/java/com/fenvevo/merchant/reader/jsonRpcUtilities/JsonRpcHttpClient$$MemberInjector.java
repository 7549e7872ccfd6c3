/*
 * Sets the four injected fields of a JsonRpcHttpClient by looking each type up in the given
 * Toothpick scope; the constructor argument is handled by the factory, not here.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import analytics.AnalyticsTracker;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import toothpick.MemberInjector;

import toothpick.Scope;

/** Injects members on {@link JsonRpcHttpClient} that have {@link javax.inject.Inject} annotations. */
public final class JsonRpcHttpClient$$MemberInjector implements MemberInjector<JsonRpcHttpClient> {

  @Override
  public void inject(JsonRpcHttpClient target, Scope scope) {
    // Runs after construction, so the constructor cannot use these fields; only doJSONRequest
    // does.
    target.mAnalyticsTracker = scope.getInstance(AnalyticsTracker.class);
    target.mCrashTracker = scope.getInstance(CrashTracker.class);
    target.mJsonRpcCallResultLogger = scope.getInstance(JsonRpcCallResultLogger.class);
    target.mDeviceInformation = scope.getInstance(DeviceInformation.class);
  }

}
