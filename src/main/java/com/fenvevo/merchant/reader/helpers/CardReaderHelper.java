package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/**
 * Shared helpers of the reader set-up and payment screens.
 */
public class CardReaderHelper {

    @Inject
    public BluetoothHelper mBluetoothHelper;

    @Inject
    public CardReaderHelper() {
    }
}
