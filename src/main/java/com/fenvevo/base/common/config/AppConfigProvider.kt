/*
 * Implements ConfigProvider by copying each BuildConfiguration value once at construction; only
 * the background flag can change afterwards.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

@Suppress("DEPRECATION")
class AppConfigProvider @Inject constructor(
	buildConfiguration: BuildConfiguration
) : ConfigProvider {

    /**
     * Starts false; nothing in this class updates it, so callers must set it.
     */
    override var isAppInBackground: Boolean = false

    override val applicationId = buildConfiguration.applicationId

    override val isInternalBuild = buildConfiguration.isInternalBuild

    override val isSdk = buildConfiguration.isSdk

    override val areEnvironmentChangesAllowed = buildConfiguration.areEnvironmentChangesAllowed

    override val defaultEnvironment = buildConfiguration.defaultEnvironment
}
