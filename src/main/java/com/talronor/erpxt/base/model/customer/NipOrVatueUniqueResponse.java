/*
 * Reports tax-number and VAT-UE uniqueness; isUnique reads a missing IsUnique as unique.
 */
package com.talronor.erpxt.base.model.customer;

public class NipOrVatueUniqueResponse {

	public Boolean IsNipExists;

	public Boolean IsUnique;

	public Boolean IsVatUeExists;

	public boolean isUnique() {
		return IsUnique == null ? true : IsUnique;
	}

}
