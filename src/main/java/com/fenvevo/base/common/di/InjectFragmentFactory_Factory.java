/*
 * Builds InjectFragmentFactory objects for dependency injection, handing each one a map from
 * Fragment classes to providers of Fragment instances.
 */
package com.fenvevo.base.common.di;

import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import java.util.Map;

import javax.inject.Provider;

public final class InjectFragmentFactory_Factory implements Factory {
  /**
   * Holds a provider of the whole map, so the map itself is fetched on each get() rather than once
   * at construction.
   */
  private final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>>
      providerMapProvider;

  public InjectFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public InjectFragmentFactory get() {
    return newInstance(providerMapProvider.get());
  }

  public static InjectFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider) {
    return new InjectFragmentFactory_Factory(providerMapProvider);
  }

  /**
   * Takes the map directly, for callers that bypass the provider.
   */
  public static InjectFragmentFactory newInstance(
      Map<Class<? extends Fragment>, Provider<Fragment>> providerMap) {
    return new InjectFragmentFactory(providerMap);
  }
}
