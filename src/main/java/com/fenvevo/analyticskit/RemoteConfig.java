package com.fenvevo.analyticskit;

/**
 * Feature switches and feature configurations fetched from the remote configuration service.
 */
public interface RemoteConfig {
    boolean boolForIdentifier(String identifier);

    /**
     * The configuration of a feature as a JSON string, or null when there is none.
     */
    String remoteFeatureConfigurationForIdentifier(String identifier);
}
