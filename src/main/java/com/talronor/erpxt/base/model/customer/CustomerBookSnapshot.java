/*
 * Holds one customer's book record as public fields and turns it into printable address and
 * tax-number lines. The constructor and every getter first call normalizeData, which replaces null
 * text fields with "" and null flags with defaults. Because of that, the formatting code can join
 * fields without printing "null". getAddress1 joins street, building and flat, getAddress2 joins
 * postal code, city and country, and getNip joins prefix and number; the two address results then
 * pass through StringChecks.clean.
 */
package com.talronor.erpxt.base.model.customer;

import app.util.text.StringChecks;

import com.talronor.erpxt.base.model.BusinessBase;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;

public class CustomerBookSnapshot extends BusinessBase {

	public Integer CustomerId = null;

	public String Name;

	public String NipPrefix;

	public String Nip;

	public String VatUE;

	public String CustomerCode;

	public String Street;

	public String BuildingNumber;

	public String FlatNumber;

	public String ExtraAddressInfo;

	public String PostalCode;

	public String City;

	public String Country;

	public LegalEntityType CustomerType;

	public VatActiveTaxpayer VatActive;

	public Boolean SplitPayment;

	public String BankAccountNumber;

	public String BankName;

	public String SWIFT;

	public Boolean Anonimizated;

	public CustomerBookSnapshot() {
		normalizeData();
	}

	public String getAddress1() {
		normalizeData();
		// The flat follows a slash, so building "12" and flat "3" give "12/3"; an empty flat drops
		// the slash and leaves "12".
		String suffix = "/" + FlatNumber;
		if (FlatNumber == null || FlatNumber.isEmpty()) {
			suffix = "";
		}
		String address1;
		if ((Street != null) && !Street.isEmpty()) {
			address1 = Street + "  " + BuildingNumber + suffix;
		} else {
			// With no street the line starts at the building number, for example "12/3".
			address1 = BuildingNumber + suffix;
		}
		return StringChecks.clean(address1);
	}

	public String getAddress2() {
		normalizeData();
		String address2 = PostalCode + "  " + City;
		if (Country != null)
			address2 = address2 + "  " + Country;
		return StringChecks.clean(address2);
	}

	public String getNip() {
		normalizeData();
		String p = NipPrefix == null ? "" : NipPrefix;
		// The space is added only after a non-empty prefix, so "PL" and "123" give "PL 123", and
		// no prefix gives "123".
		if (!p.isEmpty())
			p = p + " ";
		if (Nip != null)
			p += Nip;

		return p;
	}

	private void normalizeData() {
		// Null flags become false and a missing VAT activity becomes Yes; CustomerId, VatUE,
		// CustomerCode, ExtraAddressInfo and CustomerType are left untouched.
		if (Anonimizated == null) {
			Anonimizated = false;
		}
		if (Name == null) {
			Name = "";
		}
		if (NipPrefix == null) {
			NipPrefix = "";
		}
		if (Nip == null) {
			Nip = "";
		}
		if (Street == null) {
			Street = "";
		}
		if (BuildingNumber == null) {
			BuildingNumber = "";
		}
		if (FlatNumber == null) {
			FlatNumber = "";
		}
		if (PostalCode == null) {
			PostalCode = "";
		}
		if (City == null) {
			City = "";
		}
		if (Country == null) {
			Country = "";
		}
		if (SWIFT == null) {
			SWIFT = "";
		}
		if (BankAccountNumber == null) {
			BankAccountNumber = "";
		}
		if (BankName == null) {
			BankName = "";
		}
		if (SplitPayment == null) {
			SplitPayment = false;
		}
		if (VatActive == null) {
			VatActive = VatActiveTaxpayer.Yes;
		}
	}
}
