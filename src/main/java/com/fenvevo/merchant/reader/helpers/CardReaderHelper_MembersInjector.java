/*
 * Sets the mBluetoothHelper field of a CardReaderHelper that has already been constructed.
 * injectMembers takes one value from the provider on each call and passes it to the static setter,
 * and other generated code can call that setter directly with a value it already holds.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.MembersInjector;

public final class CardReaderHelper_MembersInjector implements MembersInjector<CardReaderHelper> {
  private final javax.inject.Provider<BluetoothHelper> mBluetoothHelperProvider;

  public CardReaderHelper_MembersInjector(
      javax.inject.Provider<BluetoothHelper> mBluetoothHelperProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
  }

  public static MembersInjector<CardReaderHelper> create(
      javax.inject.Provider<BluetoothHelper> mBluetoothHelperProvider) {
    return new CardReaderHelper_MembersInjector(mBluetoothHelperProvider);
  }

  @Override
  public void injectMembers(CardReaderHelper instance) {
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
  }

  /**
   * Assigns the field directly, so mBluetoothHelper must stay non-private and visible in this
   * package for this class to compile.
   */
  public static void injectMBluetoothHelper(CardReaderHelper instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }
}
