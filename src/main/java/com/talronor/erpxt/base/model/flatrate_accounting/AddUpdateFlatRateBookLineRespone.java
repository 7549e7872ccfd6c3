/*
 * Response type for adding or updating a flat-rate book line; it declares no fields of its own.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

public class AddUpdateFlatRateBookLineRespone {
}
