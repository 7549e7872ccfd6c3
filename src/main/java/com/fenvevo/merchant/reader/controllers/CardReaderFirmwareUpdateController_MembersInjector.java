/*
 * Fills the four injected fields of a CardReaderFirmwareUpdateController from Dagger providers.
 * create() and the constructor only keep the providers. injectMembers() later resolves each one
 * with a single get() and passes the value to a static setter that assigns the field directly.
 * Each setter can also be used alone to set one field without going through the providers.
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderFirmwareUpdateController_MembersInjector implements MembersInjector<CardReaderFirmwareUpdateController> {
  // One provider per injected field. The providers are kept rather than their values, so every
  // injectMembers() call resolves them again.
  private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  // The arguments come in the same order as create()'s and as the field order injectMembers()
  // follows.
  public CardReaderFirmwareUpdateController_MembersInjector(
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider) {
    this.mReaderQualityIndicatorEventHandlerProvider = mReaderQualityIndicatorEventHandlerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
  }

  // Returns a new injector on each call; nothing is cached.
  public static MembersInjector<CardReaderFirmwareUpdateController> create(
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider) {
    return new CardReaderFirmwareUpdateController_MembersInjector(mReaderQualityIndicatorEventHandlerProvider, mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mReaderCoreManagerProvider);
  }

  // The instance must already exist; this sets its fields but does not construct it.
  @Override
  public void injectMembers(CardReaderFirmwareUpdateController instance) {
    // The order of assignment is fixed. If a get() throws, the fields after it keep the values
    // they had before.
    injectMReaderQualityIndicatorEventHandler(instance, mReaderQualityIndicatorEventHandlerProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
  }

  // No null check is made, so whatever value is passed, null included, is stored on the instance
  // as it is.
  public static void injectMReaderQualityIndicatorEventHandler(
      CardReaderFirmwareUpdateController instance,
      ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler) {
    instance.mReaderQualityIndicatorEventHandler = mReaderQualityIndicatorEventHandler;
  }

  public static void injectMReaderPreferencesManager(CardReaderFirmwareUpdateController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMCardReaderHelper(CardReaderFirmwareUpdateController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  public static void injectMReaderCoreManager(CardReaderFirmwareUpdateController instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }
}
