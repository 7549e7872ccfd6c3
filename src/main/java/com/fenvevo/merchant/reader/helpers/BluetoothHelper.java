package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/**
 * Access to the Bluetooth adapter for reader pairing.
 */
public class BluetoothHelper {

    @Inject
    public BluetoothHelper() {
    }
}
