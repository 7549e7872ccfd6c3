package com.fenvevo.merchant.reader.helpers;

import T5.a_2;

/**
 * Sets the mBluetoothHelper field on a CardReaderHelper that already exists; its constructor plays
 * no part.
 */
public final class CardReaderHelper_MembersInjector implements a_2<CardReaderHelper> {
  private final o6.a_2<BluetoothHelper> mBluetoothHelperProvider;

  public CardReaderHelper_MembersInjector(
      o6.a_2<BluetoothHelper> mBluetoothHelperProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
  }

  public static a_2<CardReaderHelper> create(
      o6.a_2<BluetoothHelper> mBluetoothHelperProvider) {
    return new CardReaderHelper_MembersInjector(mBluetoothHelperProvider);
  }

  @Override
  public void injectMembers(CardReaderHelper instance) {
    // Calls get() on every injection, so each instance receives whatever the supplier returns at
    // that moment.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible within this package. The value is stored as
   * passed, null included.
   */
  public static void injectMBluetoothHelper(CardReaderHelper instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }
}
