/*
 * Carries a customer's display data: a NIP, an EU VAT number and up to three address lines, with
 * checks for which parts are non-empty.
 */
package com.talronor.erpxt.base.model.customer;

public class CustomerAddress {
	
	public String nip = "";
	public String vatUE = "";	
	public String address1 = "";
	public String address2 = "";
	public String address3 = "";
	public Boolean isValid;

	/**
	 * Line numbers outside 1 to 3 never show.
	 */
	public boolean canShow(int line) {
		
		if (line == 1) return address1.length() > 0;
		if (line == 2) return address2.length() > 0;
		if (line == 3) return address3.length() > 0;
		return false;
	}
	
	public boolean nipIsPresent() {
		
		if(nip == null) return false;
		return !nip.isEmpty();		
	}
	
	public boolean vatUeIsPresent() {
		
		if(vatUE == null) return false;
		return !vatUE.isEmpty();		
	}
}
