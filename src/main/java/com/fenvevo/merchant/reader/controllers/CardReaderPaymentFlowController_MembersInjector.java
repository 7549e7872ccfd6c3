/*
 * Sets the single PaymentController field of a CardReaderPaymentFlowController from a Dagger
 * provider, which is resolved when injectMembers() runs rather than when the injector is built.
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderPaymentFlowController_MembersInjector implements MembersInjector<CardReaderPaymentFlowController> {
  private final Provider<PaymentController> mPaymentControllerProvider;

  public CardReaderPaymentFlowController_MembersInjector(
      Provider<PaymentController> mPaymentControllerProvider) {
    this.mPaymentControllerProvider = mPaymentControllerProvider;
  }

  public static MembersInjector<CardReaderPaymentFlowController> create(
      Provider<PaymentController> mPaymentControllerProvider) {
    return new CardReaderPaymentFlowController_MembersInjector(mPaymentControllerProvider);
  }

  @Override
  public void injectMembers(CardReaderPaymentFlowController instance) {
    // One get() per call, so injecting twice may assign a different PaymentController, depending
    // on the provider's binding.
    injectMPaymentController(instance, mPaymentControllerProvider.get());
  }

  public static void injectMPaymentController(CardReaderPaymentFlowController instance,
      PaymentController mPaymentController) {
    instance.mPaymentController = mPaymentController;
  }
}
