/*
 * Add/update response for a flat-rate book, extending AddUpdateResponse with the book's ordinal.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import com.talronor.erpxt.base.model.AddUpdateResponse;

public class AddUpdateFlatRateBookRespone extends AddUpdateResponse {
    Integer Ordinal;
}
