/*
 * Creates JsonRpcHttpClient instances for Toothpick: the scope supplies an OkHttpClient for the
 * constructor, then the member injector fills the injected fields.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import toothpick.Factory;
import toothpick.MemberInjector;

import okhttp3.OkHttpClient;

import toothpick.Scope;

/**
 * Factory used by Toothpick to instantiate {@link JsonRpcHttpClient} and inject its members.
 */
public final class JsonRpcHttpClient$$Factory implements Factory<JsonRpcHttpClient> {

  private MemberInjector<JsonRpcHttpClient> memberInjector = new JsonRpcHttpClient$$MemberInjector();

  @Override
  public JsonRpcHttpClient createInstance(Scope scope) {
    scope = getTargetScope(scope);
    OkHttpClient okHttpClient = scope.getInstance(OkHttpClient.class);
    JsonRpcHttpClient jsonRpcHttpClient = new JsonRpcHttpClient(okHttpClient);
    // Must run before the instance is returned, since doJSONRequest reads mDeviceInformation and
    // the result logger directly.
    memberInjector.inject(jsonRpcHttpClient, scope);
    return jsonRpcHttpClient;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false and the scope is used unchanged, so the client is not bound to any
    // scope here.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
