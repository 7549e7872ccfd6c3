/*
 * Adds nothing to AddUpdateResponse and serves as the response type for product add or update
 * calls.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.AddUpdateResponse;

public class AddUpdateProductResponse extends AddUpdateResponse {
}
