package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Inject;

/**
 * Remote configuration of the stand-alone reader module: no remote service, so every feature
 * switch is off and no feature has a configuration.
 */
public class RemoteConfigurationStub implements RemoteConfig {

    @Inject
    public RemoteConfigurationStub() {
    }

    @Override
    public boolean boolForIdentifier(String identifier) {
        return false;
    }

    @Override
    public String remoteFeatureConfigurationForIdentifier(String identifier) {
        return null;
    }
}
