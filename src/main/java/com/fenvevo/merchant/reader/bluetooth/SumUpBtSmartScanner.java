/*
 * Holds what a Bluetooth Smart scan needs. The Bluetooth helper, the service UUIDs and the
 * previous reader's address come through the constructor. The state-change helper and both
 * trackers are injected into public fields afterwards.
 */
package com.fenvevo.merchant.reader.bluetooth;

import analytics.AnalyticsTracker;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import java.util.List;
import java.util.UUID;
import javax.inject.Inject;

/**
 * Scans for Bluetooth Smart readers offering the given services, the previously used one first.
 */
public class SumUpBtSmartScanner {

    /**
     * Null until field injection runs, which happens only after the constructor returns.
     */
    @Inject
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;

    @Inject
    public CrashTracker mCrashTracker;

    @Inject
    public AnalyticsTracker mAnalyticsTracker;

    private final BluetoothHelper mBluetoothHelper;

    private final List<UUID> mServiceUuids;

    private final String mPreviousAddress;

    @Inject
    public SumUpBtSmartScanner(BluetoothHelper bluetoothHelper, List<UUID> serviceUuids, String previousAddress) {
        mBluetoothHelper = bluetoothHelper;
        mServiceUuids = serviceUuids;
        mPreviousAddress = previousAddress;
    }
}
