/*
 * Base for sources of device data: the DeviceInformation is fixed at construction, while
 * subclasses supply a POS device id and number, either of which may be null.
 */
package com.fenvevo.base.common.config.model

abstract class DeviceInformationProvider(deviceInformation: DeviceInformation) {
    val deviceInformation: DeviceInformation
    abstract val posDeviceId: String?
    abstract val posDeviceNumber: Int?

    init {
        this.deviceInformation = deviceInformation
    }
}
