/*
 * Customer list row with public fields and display helpers that choose the tax-number text and its
 * prompt by locale. The status and type checks return false on null instead of assuming a default.
 * The debt and credit checks compare a stored date against the current time.
 */
package com.talronor.erpxt.base.model.customer;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.ItemSummaryBase;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;

import app.binding.LocaleChecks;

import java.math.BigDecimal;
import java.util.Date;

public class CustomerSummary extends ItemSummaryBase {

	public String Name;
	public String Nip;
	public String NipPrefix;
	public String VatUE;
	public CustomerStatus Status;
	public String Street;
	public String BuildingNumber;
	public Boolean Anonimizated;
	public LegalEntityType CustomerType;
	public VatActiveTaxpayer VatActiveTaxpayer;
	public Boolean SplitPayment;
	public Integer OcrCategoryId;
	public BigDecimal Debt;
	public BigDecimal Credit;
	public Date NearestDate;
	public Date NearestCreditDate;
	public String FlatNumber;
	public String PostalCode;
	public String City;
	public String PhoneNumber;
	public String Mobile;
	public String WWW;
	public String Mail;
	public String FaxNumber;
	public BigDecimal Discount;
	public String BankAccountNumber;
	public String BankName;
	public String DepartmentName;
	public String CustomerCode;
	public String Photo;

	/**
	 * Whitespace-only text such as "  " counts as empty.
	 */
	public boolean NipIsNullOrEmpty() {
		if (Nip == null)
			return true;
		if (Nip.trim().isEmpty())
			return true;
		return false;
	}

	public boolean isAnonimizated() {
		return Anonimizated == null ? false : Anonimizated;
	}

	public boolean isCreditor() {
		// True only when the nearest credit date is set and strictly earlier than the current time
		// from DateFormatter; isDebtor applies the same rule to NearestDate.
		Date now = new DateFormatter().now();
		return NearestCreditDate != null && now.after(NearestCreditDate);
	}

	public boolean isDebtor() {
		Date now = new DateFormatter().now();
		return NearestDate != null && now.after(NearestDate);
	}

	public boolean isEu() {

		if (Status == null)
			return false;
		return Status == CustomerStatus.EU;
	}

	/**
	 * Unlike CustomerSnapshot.isInternal, a null status gives false here.
	 */
	public boolean isInternal() {
		if (Status == null)
			return false;
		return Status == CustomerStatus.Internal;
	}

	public boolean isNaturalPerson() {

		if (CustomerType == null)
			return false;
		return CustomerType == LegalEntityType.NaturalPerson;
	}

	public String prefixAndNip() {

		// In other locales the result is prefix, space and number, so "PL" and "123" give "PL
		// 123", while a prefix with no number leaves "PL " with a trailing space.
		boolean nipIsNullOrEmpty = NipIsNullOrEmpty();

		// In the German locale, a present Nip is returned bare. With no Nip the VAT-UE id is shown
		// instead, preceded by the prefix and a space when both exist; "DE" and "123" give "DE
		// 123".
		if (LocaleChecks.isGerman()) {

			return nipIsNullOrEmpty ? (NipPrefix == null || NipPrefix.isEmpty()
					? (VatUE == null ? "" : VatUE) + ""
					: (VatUE == null || VatUE.isEmpty() ? "" : NipPrefix + " " + VatUE)) : Nip;

		} else

			return NipPrefix == null || NipPrefix.isEmpty()
					? (nipIsNullOrEmpty ? "" : Nip)
					: NipPrefix + " " + (nipIsNullOrEmpty ? "" : Nip);
	}

	@Override
	public String toString() {
		return Name + " Nip: " + Nip;
	}

	/**
	 * German prompts follow prefixAndNip: the VAT id prompt when Nip is empty, and the tax-number
	 * prompt otherwise. In the Polish locale, internal natural persons get PESEL, EU customers get
	 * VAT-UE, and the rest get NIP.
	 */
	public String vatNumberPrompt() {
		if (LocaleChecks.isGerman())
			return NipIsNullOrEmpty() ? "USt.-IdNr:" : "St.-Nr.:";
		else if (LocaleChecks.isPolish())
			return isNaturalPerson() && isInternal() ? "PESEL:" : isEu() ? "VAT-UE:" : "NIP:";
		else
			return "NIP:";

	}

}
