package com.fenvevo.merchant.reader.controllers;

import javax.inject.Inject;

/**
 * Runs a card payment on the connected reader.
 */
public class PaymentController {

    @Inject
    public PaymentController() {
    }
}
