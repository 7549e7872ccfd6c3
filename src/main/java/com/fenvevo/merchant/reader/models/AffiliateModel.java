package com.fenvevo.merchant.reader.models;

import javax.inject.Inject;

/**
 * The affiliate (integrating app) a payment is made for.
 */
public class AffiliateModel {

    @Inject
    public AffiliateModel() {
    }
}
