/*
 * Exposes build settings and a mutable background flag; the flavor and its is-checks are derived
 * from applicationId by case-insensitive substring matching, so implementers supply only the
 * stored values.
 */
package com.fenvevo.base.common.config

interface ConfigProvider {

	var isAppInBackground: Boolean

	val applicationId: String

	val isInternalBuild: Boolean

	val isSdk: Boolean

	val areEnvironmentChangesAllowed: Boolean

	/**
	 * Defines the default environment exposed by the client, when changing environments is not
	 * possible.
	 */
	val defaultEnvironment : String

	/**
	 * Branches are checked in order, so an id containing both "beta" and "dev0" yields Beta; an id
	 * matching none of them gives Unknown.
	 */
	val buildFlavor: BuildFlavor
		get() = when {
			applicationIdContains("beta") -> BuildFlavor.Beta
			applicationIdContains("register") -> BuildFlavor.Register
			applicationIdContains("dhl") -> BuildFlavor.DHL
			applicationIdContains("dev0") -> BuildFlavor.Dev0
			applicationIdContains("kiwi") -> BuildFlavor.Kiwi
			applicationIdContains("dodo") -> BuildFlavor.Dodo
			else -> BuildFlavor.Unknown
		}

	val isBetaApp: Boolean
		get() = buildFlavor == BuildFlavor.Beta

	val isRegisterApp: Boolean
		get() = buildFlavor == BuildFlavor.Register

	val isDhlApp: Boolean
		get() = buildFlavor == BuildFlavor.DHL

	val isDev0: Boolean
		get() = buildFlavor == BuildFlavor.Dev0

	val isKiwi: Boolean
		get() = buildFlavor == BuildFlavor.Kiwi

	val isDodo: Boolean
		get() = buildFlavor == BuildFlavor.Dodo

	/**
	 * Only the Dev0, Dodo and Kiwi flavors count as debug builds.
	 */
	val isDebugBuild: Boolean
		get() = isDev0 || isDodo || isKiwi

	private fun applicationIdContains(other: String): Boolean =
		applicationId.contains(other, ignoreCase = true)
}
