/*
 * Full customer record as serializable public fields, with methods that build locale-dependent
 * address and tax-number lines and classify the customer by status and type. Text fields start as
 * "", but any caller can set them to null. For that reason the formatting getters call
 * normalizeData to restore "" before joining. getAddress1, getAddress2 and getAddress3 choose
 * their layouts through LocaleChecks, and getCustomerAddress collects them with labelled tax
 * numbers into one CustomerAddress. A null status counts as internal in isInternal, but as false
 * in the other status tests.
 */
package com.talronor.erpxt.base.model.customer;

import com.google.gson.annotations.SerializedName;
import app.util.text.StringChecks;

import app.binding.LocaleChecks;
import app.binding.ResourceUtils;
import app.binding.Validators;
import app.resources4.ResourceIds;

import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CustomerSnapshot implements Serializable {

	public Integer CustomerId = null;

	public String Note = "";

	public String Country = "";

	public String City = "";

	public String PostalCode = "";

	public String ExtraAddressInfo = "";

	public String FlatNumber = "";

	public String BuildingNumber = "";

	public String Street = "";

	public String Nip = "";

	public String NipPrefix = "";

	public String VatUE = "";

	public String CustomerCode = "";

	public String FirstName = "";

	public String FullName = "";

	public String Name = "";

	public LegalEntityType CustomerType = LegalEntityType.LegalPerson;

	/**
	 * Serialized under the key "Status"; the enum reads and writes the codes declared on
	 * CustomerStatus.
	 */
	@SerializedName("Status")
	public CustomerStatus CustomerStatus_2 = CustomerStatus.Internal;

	/**
	 * Serialized under the key "Kind".
	 */
	@SerializedName("Kind")
	public CustomerKind CustomerKind_2 = CustomerKind.PurchaserAndSupplier;

	public BigDecimal Discount = BigDecimal.ZERO;

	public BigDecimal Credit = BigDecimal.ZERO;

	public BigDecimal Debt = BigDecimal.ZERO;

	public Date NearestDate = null;

	public Date NearestCreditDate = null;

	@SerializedName("VatActive")
	public VatActiveTaxpayer VatActiveTaxpayer_2 = VatActiveTaxpayer.No;

	public Boolean SplitPayment = false;

	public Boolean Anonimizated = false;

	public String SWIFT = "";

	public String BankAccountNumber = "";

	public String BankName = "";

	public String Mail = "";

	public CustomerSnapshot() {
	}

	/**
	 * Copies every field one by one; BigDecimal and Date values are copied as references, so the
	 * mutable Date objects are shared with other.
	 */
	public CustomerSnapshot(CustomerSnapshot other) {

		CustomerId = other.CustomerId;
		Name = other.Name;
		FullName = other.FullName;
		FirstName = other.FirstName;
		NipPrefix = other.NipPrefix;
		Nip = other.Nip;
		VatUE = other.VatUE;
		CustomerCode = other.CustomerCode;
		CustomerKind_2 = other.CustomerKind_2;
		Street = other.Street;
		BuildingNumber = other.BuildingNumber;
		FlatNumber = other.FlatNumber;
		ExtraAddressInfo = other.ExtraAddressInfo;
		PostalCode = other.PostalCode;
		City = other.City;
		Country = other.Country;
		CustomerType = other.CustomerType;
		CustomerStatus_2 = other.CustomerStatus_2;
		VatActiveTaxpayer_2 = other.VatActiveTaxpayer_2;
		SplitPayment = other.SplitPayment;
		BankAccountNumber = other.BankAccountNumber;
		BankName = other.BankName;
		SWIFT = other.SWIFT;
		Debt = other.Debt;
		Credit = other.Credit;
		NearestDate = other.NearestDate;
		NearestCreditDate = other.NearestCreditDate;
		Discount = other.Discount;
		Anonimizated = other.Anonimizated;
		Note = other.Note;
		Mail = other.Mail;
	}

	/**
	 * The building number goes first, then the street, or the city when the street is empty; "12"
	 * and "Rue Haute" give "12 Rue Haute". The flat number is not used.
	 */
	private String getAddress1Fr() {
		normalizeData();
		String addr = String.format("%1$s %2$s", BuildingNumber, Street.isEmpty() ? City : Street);
		return StringChecks.clean(addr);
	}

	private void normalizeData() {
		if (Name == null) {
			Name = "";
		}
		if (NipPrefix == null) {
			NipPrefix = "";
		}
		if (Nip == null) {
			Nip = "";
		}
		if (VatUE == null) {
			VatUE = "";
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
		if (ExtraAddressInfo == null) {
			ExtraAddressInfo = "";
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
		if (VatActiveTaxpayer_2 == null) {
			VatActiveTaxpayer_2 = VatActiveTaxpayer.No;
		}
	}

	/**
	 * Only name, status, type and the three tax fields are carried over, so the summary's address,
	 * debt and bank fields stay null.
	 */
	public CustomerSummary customerSummary() {
		CustomerSummary summary = new CustomerSummary();
		summary.Name = Name;
		summary.Status = CustomerStatus_2;
		summary.CustomerType = CustomerType;
		summary.NipPrefix = NipPrefix;
		summary.Nip = Nip;
		summary.VatUE = VatUE;
		return summary;
	}

	public String getAddress1() {
		// The French locale gets the building-first layout, and every other locale gets the Polish
		// one.
		if (LocaleChecks.isFrench()) {
			return getAddress1Fr();
		} else {
			return getAddress1Pl();
		}
	}

	public String getAddress1Pl() {
		normalizeData();
		// Same slash rule as for flats: "5" and "2" give "5/2", and an empty flat adds nothing.
		String suffix = (FlatNumber != null && !FlatNumber.isEmpty()) ? ("/" + FlatNumber) : "";
		String address1;
		if ((Street != null) && !Street.isEmpty()) {
			address1 = Street + "  " + BuildingNumber + suffix;
		} else {
			// With no street the city takes its place, so city "Wola" and building "5" give "Wola
			// 5" before cleaning.
			address1 = City + "  " + BuildingNumber + suffix;
		}
		return StringChecks.clean(address1);
	}

	public String getAddress2() {

		// In the Polish locale the second line is the postal-code line, so getCustomerAddress then
		// fills address2 and address3 with the same text; other locales show ExtraAddressInfo.
		if (LocaleChecks.isPolish()) {
			return getAddress3();
		}

		return StringChecks.clean(ExtraAddressInfo);
	}

	public String getAddress3() {
		normalizeData();
		return StringChecks.clean(PostalCode + "  " + City + "  " + Country);
	}

	public CustomerAddress getCustomerAddress() {

		CustomerAddress address = new CustomerAddress();

		String nip = getNip();

		// The label is a resource string followed by ":   " and the number. In the Polish locale,
		// an internal customer whose string passes the PESEL check gets the short PESEL label, and
		// everyone else gets the NIP label. The string checked includes any prefix that getNip
		// added.
		if (nip == null)
			address.nip = "";
		else
			address.nip = nip.isEmpty() ? "" : ((LocaleChecks.isPolish()
					? ResourceUtils
							.getResourceString(
									isInternal() && Validators.isValidPesel(nip) ? ResourceIds.PESEL_SHORT_LABEL
											: ResourceIds.NIP_LABEL)
					: ResourceUtils.getResourceString(ResourceIds.NIP_LABEL)) + ":   " + nip);

		// getVatUE returns "" when VatUE is empty, so no VAT-UE line appears even if a prefix is
		// set.
		String vatUE = getVatUE();

		if (vatUE == null)
			address.vatUE = "";
		else
			address.vatUE = vatUE.isEmpty() ? ""
					: (ResourceUtils.getResourceString(ResourceIds.VAT_UE_LABEL) + ":   " + vatUE);

		address.address1 = getAddress1();
		address.address2 = getAddress2();
		address.address3 = getAddress3();

		return address;
	}

	public String getName() {
		// Does not call normalizeData; it only maps a null name to "".
		return Name == null ? "" : Name;
	}

	public String getNip() {

		normalizeData();

		String nipString = NipPrefix == null ? "" : NipPrefix;

		// In the German locale the prefix is dropped, so only the bare number is returned.
		if (LocaleChecks.isGerman())
			nipString = "";

		if (!nipString.isEmpty())
			nipString = nipString + " ";
		if (Nip != null)
			nipString += Nip;

		return nipString;
	}

	/**
	 * A null customer type counts as a legal person here, so it gets the NIP label.
	 */
	public int getNipPeselLabelResId() {
		return isLegalPerson() ? ResourceIds.NIP_LABEL : ResourceIds.PESEL_LABEL;
	}

	/**
	 * Returns the raw field without normalizing, so it can be null.
	 */
	public String getNipWithoutPrefix() {
		return Nip;
	}

	public String getVatUE() {

		normalizeData();

		// The VAT-UE id reuses NipPrefix, so "DE" and "123" give "DE 123".
		String vatUeString = NipPrefix == null ? "" : NipPrefix;
		if (!vatUeString.isEmpty())
			vatUeString = vatUeString + " ";
		if (VatUE != null)
			vatUeString += VatUE;

		return VatUE == null || VatUE.isEmpty() ? "" : vatUeString;
	}

	/**
	 * City, street, building number and postal code must all be non-empty; flat, country and extra
	 * info are not required.
	 */
	public boolean hasAddressDataFilled() {
		if (City == null)
			return false;
		if (City.isEmpty())
			return false;
		if (Street == null)
			return false;
		if (Street.isEmpty())
			return false;
		if (BuildingNumber == null)
			return false;
		if (BuildingNumber.isEmpty())
			return false;
		if (PostalCode == null)
			return false;
		if (PostalCode.isEmpty())
			return false;

		return true;
	}

	public boolean isAnonimizated() {
		return Anonimizated == null ? false : Anonimizated;
	}

	public boolean isExternal() {
		return !isInternal();
	}

	/**
	 * A null status counts as Internal, which matches the field's default.
	 */
	public boolean isInternal() {
		if (CustomerStatus_2 == null)
			return true;
		return CustomerStatus_2.equals(CustomerStatus.Internal);
	}

	public boolean isLegalPerson() {
		if (CustomerType == null)
			return true;
		return CustomerType.equals(LegalEntityType.LegalPerson);
	}

	public boolean isOssProcedure() {
		if (CustomerStatus_2 == null)
			return false;
		return CustomerStatus_2.isOSSProcedure();
	}

	/**
	 * Gives the same result as isOssProcedure.
	 */
	public boolean isOssProcedureReady() {
		if (CustomerStatus_2 == null)
			return false;
		return CustomerStatus_2.isOSSProcedure();
	}

	public boolean isOutsideEU() {
		if (CustomerStatus_2 == null)
			return false;
		return CustomerStatus_2.equals(CustomerStatus.OutsideEU);
	}

	/**
	 * French or German locale gives false, and EU, outside-EU or trilateral statuses give false.
	 * Internal and OSS customers are Polish when the prefix is empty or exactly "PL", so "DE"
	 * gives false.
	 */
	public boolean isPl() {

		if (LocaleChecks.isFrench())
			return false;

		else if (LocaleChecks.isGerman())
			return false;

		else if (CustomerStatus_2.isEU())
			return false;

		else if (CustomerStatus_2.isOutsideEU())
			return false;

		else if (CustomerStatus_2.isTrilateralEU())
			return false;

		else
			return (NipPrefix.length() > 0) ? NipPrefix.equals("PL") : true;
	}

	/**
	 * Both modes need the Polish locale and an internal customer; order mode also requires a legal
	 * person.
	 */
	public boolean isSplitPaymentReady(boolean orderMode) {
		return orderMode ? LocaleChecks.isPolish() && isLegalPerson() && isInternal()
				: LocaleChecks.isPolish() && isInternal();
	}

	public boolean isUE() {
		if (CustomerStatus_2 == null)
			return false;

		// Trilateral EU customers count as EU; OSS customers do not.
		return CustomerStatus_2.equals(CustomerStatus.EU) || CustomerStatus_2.equals(CustomerStatus.TrilateralEU);

	}

	public boolean isVatActiveTaxpayer() {
		if (VatActiveTaxpayer_2 == null)
			return false;
		return VatActiveTaxpayer_2 == VatActiveTaxpayer.Yes;
	}

	public boolean nipIsPresent() {
		if (Nip == null)
			return false;
		return !Nip.isEmpty();
	}

	public void setStatus(CustomerStatus status) {
		// A null argument is ignored and the previous status stays.
		if (status != null)
			CustomerStatus_2 = status;
	}
}
