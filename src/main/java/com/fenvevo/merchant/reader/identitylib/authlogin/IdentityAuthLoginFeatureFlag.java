/*
 * Decides whether the auth login flow is used, reading the app type from ConfigProvider, remote
 * flags from RemoteConfig and the previous login from IdentityPreferencesManager. isEnabled runs a
 * series of early returns in a fixed order, and isRefactoredLoginEnabled adds one remote flag on
 * top of it. canMigrateToAuthLoginFlow does not call isEnabled, but it tests the same
 * immediate-login and last-login-was-old conditions that make isEnabled return false.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.LoginUtils;
import com.fenvevo.merchant.reader.util.FeatureUtils;
import com.fenvevo.merchant.reader.util.StringUtils;

import javax.inject.Inject;

public class IdentityAuthLoginFeatureFlag {

    private final ConfigProvider mConfigProvider;
    private final RemoteConfig mRemoteConfiguration;
    private final IdentityPreferencesManager mIdentityPreferencesManager;

    @Inject
    public IdentityAuthLoginFeatureFlag(ConfigProvider configProvider,
            RemoteConfig remoteConfiguration,
            IdentityPreferencesManager identityPreferencesManager) {
        mConfigProvider = configProvider;
        mRemoteConfiguration = remoteConfiguration;
        mIdentityPreferencesManager = identityPreferencesManager;
    }

    private boolean isAuthLoginDisabledForMerchant(String merchantCode) {
        mRemoteConfiguration.remoteFeatureConfigurationForIdentifier("login_2_0_options");
        return false;
    }

    private boolean isAuthLoginEnabledForMerchant(String merchantCode) {
        mRemoteConfiguration.remoteFeatureConfigurationForIdentifier("login_2_0_options");
        return false;
    }

    private boolean isReleaseBuild() {
        return StringUtils.equalsIgnoreCase("release", "release");
    }

    /**
     * All five conditions must hold. Because evaluation short-circuits, a null preferences manager
     * gives false without being touched, and the two remote flags are read only after the
     * preferences report that the last login was old.
     */
    public boolean canMigrateToAuthLoginFlow() {
        return LoginUtils.canLogInImmediately()
                && mIdentityPreferencesManager != null
                && mIdentityPreferencesManager.getWasLastLoginOldLogin()
                && mRemoteConfiguration.boolForIdentifier("refactored_login_enabled")
                && mRemoteConfiguration.boolForIdentifier("sso_login_migration_enabled");
    }

    public boolean isEnabled() {
        // SDK and register app builds are excluded first, before any preference or remote lookup.
        if (mConfigProvider.isSdk() || mConfigProvider.isRegisterApp()) {
            return false;
        }

        // Only do logic for non sdk logins
        if (LoginUtils.canLogInImmediately()
                && mIdentityPreferencesManager != null
                && mIdentityPreferencesManager.getWasLastLoginOldLogin()) {
            return false;
        }
        // A null preferences manager skips both merchant checks and falls through to the build
        // check.
        if (mIdentityPreferencesManager != null
                && isAuthLoginDisabledForMerchant(
                mIdentityPreferencesManager.getLastLoggedInMerchantCode())) {
            return false;
        }
        if (mIdentityPreferencesManager != null
                && isAuthLoginEnabledForMerchant(
                mIdentityPreferencesManager.getLastLoggedInMerchantCode())) {
            return true;
        }
        if (!isReleaseBuild()) {
            return FeatureUtils.isFeatureEnabled(
                    "sumup_reader_module_auth_login");
        }
        return true;
    }

    /**
     * The remote flag is read only when isEnabled is true, so for an SDK app this returns false
     * whatever the flag holds.
     */
    public boolean isRefactoredLoginEnabled() {
        return isEnabled() && mRemoteConfiguration.boolForIdentifier(
                "refactored_login_enabled");
    }
}
