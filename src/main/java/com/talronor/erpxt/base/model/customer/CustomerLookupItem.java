/*
 * Small id, name and tax-number record for customer pick lists; the two-argument constructor sets
 * the tax number to "".
 */
package com.talronor.erpxt.base.model.customer;

public class CustomerLookupItem {

	public Integer id;

	public String name;

	public String nip;

	public CustomerLookupItem(int id, String name, String nip) {

		this.id = id;
		this.name = name;
		this.nip = nip;
	}

	public CustomerLookupItem(int id, String name) {

		this(id, name, "");
	}

}
