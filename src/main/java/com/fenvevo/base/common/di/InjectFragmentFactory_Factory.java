package com.fenvevo.base.common.di;

import di.Provider;

import androidx.fragment.app.Fragment;

import java.util.Map;

import provider.ValueProvider;

public final class InjectFragmentFactory_Factory implements Provider {
  /**
   * Supplies the map from fragment class to the provider that builds that fragment.
   */
  private final ValueProvider<Map<Class<? extends Fragment>, ValueProvider<Fragment>>>
      providerMapProvider;

  public InjectFragmentFactory_Factory(
      ValueProvider<Map<Class<? extends Fragment>, ValueProvider<Fragment>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public InjectFragmentFactory get() {
    // Every get() creates a new InjectFragmentFactory holding the map returned at that moment.
    return newInstance(providerMapProvider.get());
  }

  public static InjectFragmentFactory_Factory create(
      ValueProvider<Map<Class<? extends Fragment>, ValueProvider<Fragment>>> providerMapProvider) {
    return new InjectFragmentFactory_Factory(providerMapProvider);
  }

  public static InjectFragmentFactory newInstance(
      Map<Class<? extends Fragment>, ValueProvider<Fragment>> providerMap) {
    return new InjectFragmentFactory(providerMap);
  }
}
