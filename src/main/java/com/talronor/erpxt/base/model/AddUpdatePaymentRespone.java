package com.talronor.erpxt.base.model;

/**
 * Adds no members; a payment update answers with the id only.
 */
public class AddUpdatePaymentRespone extends AddUpdateResponse {
}
