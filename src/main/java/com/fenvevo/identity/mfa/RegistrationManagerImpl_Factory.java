/*
 * Assembles RegistrationManagerImpl from five injected dependencies: a key manager, the MFA
 * repository, device information, a registration flow tracker and the MFA registration feature
 * flag. The constructor or create captures the providers once. Each get then resolves all five and
 * forwards them to newInstance, which calls the constructor with them in the same fixed order.
 */
package com.fenvevo.identity.mfa;

import dagger.internal.Factory;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.mfa.data.MfaRepository;

import javax.inject.Provider;

public final class RegistrationManagerImpl_Factory implements Factory {
  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<MfaRepository> mfaRepositoryProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<RegistrationFlowPythiaTracking> trackerProvider;

  private final Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider;

  @Override
  public RegistrationManagerImpl get() {
    // Providers are resolved left to right in the order the constructor takes them, and a fresh
    // manager is built on every call.
    return newInstance(keyManagerProvider.get(), mfaRepositoryProvider.get(), deviceInformationProvider.get(), trackerProvider.get(), mfaRegistrationFeatureFlagProvider.get());
  }

  public RegistrationManagerImpl_Factory(Provider<KeyManager> keyManagerProvider,
      Provider<MfaRepository> mfaRepositoryProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<RegistrationFlowPythiaTracking> trackerProvider,
      Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider) {
    this.keyManagerProvider = keyManagerProvider;
    this.mfaRepositoryProvider = mfaRepositoryProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.trackerProvider = trackerProvider;
    this.mfaRegistrationFeatureFlagProvider = mfaRegistrationFeatureFlagProvider;
  }

  /**
   * Static counterpart of the constructor that only stores the providers; none of them is asked
   * for a value until get runs.
   */
  public static RegistrationManagerImpl_Factory create(
      Provider<KeyManager> keyManagerProvider,
      Provider<MfaRepository> mfaRepositoryProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<RegistrationFlowPythiaTracking> trackerProvider,
      Provider<MfaRegistrationFeatureFlag> mfaRegistrationFeatureFlagProvider) {
    return new RegistrationManagerImpl_Factory(keyManagerProvider, mfaRepositoryProvider, deviceInformationProvider, trackerProvider, mfaRegistrationFeatureFlagProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers; the parameter order mirrors the
   * RegistrationManagerImpl constructor, which it calls unchanged.
   */
  public static RegistrationManagerImpl newInstance(KeyManager keyManager,
      MfaRepository mfaRepository, DeviceInformation deviceInformation,
      RegistrationFlowPythiaTracking tracker,
      MfaRegistrationFeatureFlag mfaRegistrationFeatureFlag) {
    return new RegistrationManagerImpl(keyManager, mfaRepository, deviceInformation, tracker, mfaRegistrationFeatureFlag);
  }
}
