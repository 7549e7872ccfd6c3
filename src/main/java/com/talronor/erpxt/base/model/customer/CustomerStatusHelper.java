/*
 * Supplies every customer status, in declaration order, as the choices for a status picker.
 */
package com.talronor.erpxt.base.model.customer;

public class CustomerStatusHelper {

	public static CustomerStatus[] getCustomerStatusSpinnerValues() {

		return CustomerStatus.values();
	}

}
