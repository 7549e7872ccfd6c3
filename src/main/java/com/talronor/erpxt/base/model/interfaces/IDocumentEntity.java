/*
 * Requires implementers to supply a CustomerStatus through one accessor.
 */
package com.talronor.erpxt.base.model.interfaces;

import com.talronor.erpxt.base.model.customer.CustomerStatus;

public interface IDocumentEntity {
	CustomerStatus CustomerStatus();
}
