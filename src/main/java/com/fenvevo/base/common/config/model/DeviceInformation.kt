/*
 * Reads device and app facts once, at construction. Each value falls back to an empty string or 0,
 * so none is null.
 */
package com.fenvevo.base.common.config.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * What the reader servers are told about this device and this app.
 */
class DeviceInformation(context: Context) {

    /**
     * Empty when the platform returns no id for this device.
     */
    @SuppressLint("HardwareIds")
    val deviceId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    val deviceModel: String = Build.MODEL.orEmpty()

    val deviceManufacturer: String = Build.MANUFACTURER.orEmpty()

    val deviceName: String = "Android"

    val systemVersion: String = Build.VERSION.RELEASE.orEmpty()

    val bundleIdentifier: String = context.packageName

    /**
     * If the lookup fails, for example when the package is not found, this yields null instead of
     * throwing.
     */
    @Suppress("DEPRECATION")
    private val packageInfo = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }.getOrNull()

    /**
     * Falls back to 0 when the package info could not be read.
     */
    @Suppress("DEPRECATION")
    val appVersionCode: Int = packageInfo?.versionCode ?: 0

    val appVersionName: String = packageInfo?.versionName.orEmpty()
}
