package com.fenvevo.base.common.location;

import javax.inject.Inject;

/**
 * Location of the device, needed for Bluetooth scans.
 */
public class LocationManager {

    @Inject
    public LocationManager() {
    }
}
