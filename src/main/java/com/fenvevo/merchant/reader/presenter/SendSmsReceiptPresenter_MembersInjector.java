/*
 * Dagger members injector that sets the single analytics field of a SendSmsReceiptPresenter. The
 * provider stored at construction is asked again on each injectMembers call.
 */
package com.fenvevo.merchant.reader.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics.Analytics;

public final class SendSmsReceiptPresenter_MembersInjector implements MembersInjector<SendSmsReceiptPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public SendSmsReceiptPresenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SendSmsReceiptPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<SendSmsReceiptPresenter> create(
      Provider<Analytics> analyticsProvider) {
      return new SendSmsReceiptPresenter_MembersInjector(analyticsProvider);
  }

  /**
   * Writes the presenter's field directly, so it must be at least package-visible. Calling it
   * again replaces the earlier Analytics.
   */
  public static void injectAnalytics(SendSmsReceiptPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
