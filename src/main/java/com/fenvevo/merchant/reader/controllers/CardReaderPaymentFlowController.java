package com.fenvevo.merchant.reader.controllers;

import javax.inject.Inject;

/**
 * Steps of a card payment as the screens show them.
 */
public class CardReaderPaymentFlowController {

    @Inject
    public PaymentController mPaymentController;

    @Inject
    public CardReaderPaymentFlowController() {
    }
}
