package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/**
 * Follows the Bluetooth adapter being switched on and off.
 */
public class BluetoothStateChangeHelper {

    @Inject
    public BluetoothStateChangeHelper() {
    }
}
