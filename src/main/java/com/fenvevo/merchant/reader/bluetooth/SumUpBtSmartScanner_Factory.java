/*
 * Builds a Bluetooth scanner for Dagger in two stages. get() first constructs it from the
 * Bluetooth helper, the list of service UUIDs and a previous address string. It then sets three
 * fields through the scanner's members injector: the Bluetooth state-change helper, the crash
 * tracker and the analytics tracker. All six providers are resolved on every get() call, and the
 * factory keeps no scanner between calls.
 */
package com.fenvevo.merchant.reader.bluetooth;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;

import java.util.List;
import java.util.UUID;

import javax.inject.Provider;
import analytics.AnalyticsTracker;

public final class SumUpBtSmartScanner_Factory
  implements Factory {
  private final Provider<BluetoothHelper> bluetoothHelperProvider;
  private final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider;
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;
  private final Provider<CrashTracker> mCrashTrackerProvider;
  /**
   * Supplies the previous address as a plain String; the factory passes whatever this provider
   * returns, null included, straight to the constructor.
   */
  private final Provider<String> previousAddressProvider;
  private final Provider<List<UUID>> serviceUuidsProvider;

  public SumUpBtSmartScanner_Factory(final Provider<BluetoothHelper> bluetoothHelperProvider, final Provider<List<UUID>> serviceUuidsProvider, final Provider<String> previousAddressProvider, final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider, final Provider<CrashTracker> mCrashTrackerProvider, final Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.serviceUuidsProvider = serviceUuidsProvider;
    this.previousAddressProvider = previousAddressProvider;
    this.mBluetoothStateChangeHelperProvider = mBluetoothStateChangeHelperProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  public static SumUpBtSmartScanner_Factory create(final Provider<BluetoothHelper> bluetoothHelperProvider, final Provider<List<UUID>> serviceUuidsProvider, final Provider<String> previousAddressProvider, final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider, final Provider<CrashTracker> mCrashTrackerProvider, final Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new SumUpBtSmartScanner_Factory(bluetoothHelperProvider, serviceUuidsProvider, previousAddressProvider, mBluetoothStateChangeHelperProvider, mCrashTrackerProvider, mAnalyticsTrackerProvider);
  }

  /**
   * Takes only the three constructor arguments, so a scanner built here outside get() has none of
   * the three injected fields set by this factory.
   */
  public static SumUpBtSmartScanner newInstance(BluetoothHelper bluetoothHelper, List<UUID> serviceUuids, String previousAddress) {
    return new SumUpBtSmartScanner(bluetoothHelper, serviceUuids, previousAddress);
  }

  @Override
  public SumUpBtSmartScanner get() {
    SumUpBtSmartScanner scanner = newInstance(this.bluetoothHelperProvider.get(), this.serviceUuidsProvider.get(), this.previousAddressProvider.get());
    // Field injection runs only after construction, so the scanner's constructor cannot rely on
    // these three fields; they are set in this order before get() returns.
    SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(scanner, this.mBluetoothStateChangeHelperProvider.get());
    SumUpBtSmartScanner_MembersInjector.injectMCrashTracker(scanner, this.mCrashTrackerProvider.get());
    SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(scanner, this.mAnalyticsTrackerProvider.get());
    return scanner;
  }
}
