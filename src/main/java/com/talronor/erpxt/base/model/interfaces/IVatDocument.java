/*
 * Requires implementers to supply a CustomerStatus through a single accessor method.
 */
package com.talronor.erpxt.base.model.interfaces;

import com.talronor.erpxt.base.model.customer.CustomerStatus;

public interface IVatDocument {
	CustomerStatus CustomerStatus();
}
