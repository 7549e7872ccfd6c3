/*
 * Wraps one or more Android manifest permission names in a typed value, with a singleton for each
 * permission the app requests. fromName turns a raw name from a permission result back into its
 * singleton, mapping every storage-related name to StoragePermission. storagePermissionName
 * chooses the storage name by SDK level.
 */
package com.talronor.erpxt.base.permissions

import android.Manifest
import android.os.Build

/**
 * Represents a permission which can be requested from the system.
 *
 * Can represent multiple underlying permissions in [names] (e.g. [StoragePermission])
 */
open class Permission(private vararg val names: String) {

    object CameraPermission : Permission(
        names = arrayOf(Manifest.permission.CAMERA))

    object FineLocationPermission : Permission(
        names = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))

    object BluetoothConnectPermission : Permission(
        names = arrayOf(Manifest.permission.BLUETOOTH_CONNECT))

    /**
     * Requests two names: READ_MEDIA_IMAGES on Android 13 and later, otherwise
     * WRITE_EXTERNAL_STORAGE, in both cases together with READ_EXTERNAL_STORAGE.
     */
    object StoragePermission : Permission(
        names = arrayOf(storagePermissionName(), Manifest.permission.READ_EXTERNAL_STORAGE))

    object BluetoothScanPermission : Permission(
        names = arrayOf(Manifest.permission.BLUETOOTH_SCAN))

    companion object {
        // lookup permission by name
        fun fromName(name: String): Permission {
            return when (name) {
                Manifest.permission.CAMERA -> CameraPermission
                Manifest.permission.ACCESS_FINE_LOCATION -> FineLocationPermission
                Manifest.permission.BLUETOOTH_CONNECT -> BluetoothConnectPermission
                Manifest.permission.BLUETOOTH_SCAN -> BluetoothScanPermission
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> StoragePermission
                Manifest.permission.READ_EXTERNAL_STORAGE -> StoragePermission
                Manifest.permission.READ_MEDIA_IMAGES -> StoragePermission
                else -> throw IllegalArgumentException("Unknown permission: $name")
            }
        }

        /**
         * TIRAMISU is API 33, where READ_MEDIA_IMAGES takes the place of the external storage
         * write permission.
         */
        fun storagePermissionName(): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
    }
}
