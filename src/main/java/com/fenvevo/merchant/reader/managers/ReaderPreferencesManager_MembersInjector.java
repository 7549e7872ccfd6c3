/*
 * Dagger members injector that fills the SharedPreferences and Context fields of a
 * ReaderPreferencesManager from two providers kept since construction. Each injectMembers call
 * asks each provider once and passes the value to a static setter, preferences first and context
 * second.
 */
package com.fenvevo.merchant.reader.managers;

import dagger.MembersInjector;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ReaderPreferencesManager_MembersInjector implements MembersInjector<ReaderPreferencesManager> {
  private final Provider<SharedPreferences> mPreferencesProvider;

  private final Provider<Context> mContextProvider;

  public ReaderPreferencesManager_MembersInjector(Provider<SharedPreferences> mPreferencesProvider,
      Provider<Context> mContextProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(ReaderPreferencesManager instance) {
    // If the preferences provider throws, the context field stays unset, because the two steps run
    // in this order.
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static MembersInjector<ReaderPreferencesManager> create(
      Provider<SharedPreferences> mPreferencesProvider,
      Provider<Context> mContextProvider) {
      return new ReaderPreferencesManager_MembersInjector(mPreferencesProvider, mContextProvider);
  }

  /**
   * The setter writes the field from another class, so mContext in ReaderPreferencesManager must
   * be at least package-visible. A second call overwrites the earlier value.
   */
  public static void injectMContext(ReaderPreferencesManager instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMPreferences(ReaderPreferencesManager instance, SharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
