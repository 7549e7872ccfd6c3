/*
 * Each static method assigns one public field of the given scanner and does nothing else. The
 * three methods are independent, so any order works. Nothing is checked, so a null argument leaves
 * that field null.
 */
package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;

import analytics.AnalyticsTracker;

/**
 * Sets the injected fields of a SumUpBtSmartScanner after its constructor has run.
 */
public final class SumUpBtSmartScanner_MembersInjector {

  public static void injectMBluetoothStateChangeHelper(SumUpBtSmartScanner instance,
      BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
    instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
  }

  public static void injectMCrashTracker(SumUpBtSmartScanner instance, CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  public static void injectMAnalyticsTracker(SumUpBtSmartScanner instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
