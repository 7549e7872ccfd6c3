/*
 * Keeps a customer's identity, tax, contact, payment and balance data, and adjusts related fields
 * as they are edited. The persistence hooks work in pairs: onInit turns stored values into editing
 * values (an auto code, -1 for no OCR category, an empty German prefix, the primary payment type)
 * and onSave turns them back, so each pair must change together. afterSet reacts to edits of
 * NipPrefix, CustomerType, CustomerStatus, VatActiveTaxpayerEdit and DefaultPaymentType, keeping
 * status, split payment and VAT-taxpayer values consistent. The remaining queries derive flags
 * from CustomerStatus, CustomerType, NipPrefix and the CountryRegistry lookups.
 */
package com.talronor.erpxt.base.model.customer;

import app.session.AppState;

import app.support.ResultLevel;

import app.selection.JpkProcedureRepository;

import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CurrencySettlement;
import com.talronor.erpxt.base.model.CustomerAgreement;
import com.talronor.erpxt.base.model.KontrahentGusData;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.model.accounting_office.IwdCategoryType;
import com.talronor.erpxt.base.model.bank.Bank;
import com.talronor.erpxt.base.model.bank.BankSnapshot;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.model.jpk.JpkProcedureSimple;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import app.resources4.ResourceIds;

import app.activity.AppLog;

import app.customer.CountryRegistry;

import dates.DateFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import app.binding.LocaleChecks;
import app.binding.RegionSettings;
import app.binding.ResourceUtils;
import app.binding.Validators;
import validation.BankAccountChecker;

public class Customer extends AuditableAggregateRoot {
	
	public String CustomerCode;
	
	public String FullName;
	public String FirstName;
	public String FormattedNip;
	public String FormattedVatUE;
	/**
	 * getAddress treats index 0 as the main address and creates it when the list is empty.
	 */
	public ArrayList<Address> Addresses = new ArrayList<Address>();
	public Boolean Anonimizated = false;
	
	public String Description;
	public Boolean CopyDescription;

	/**
	 * A null flag does not copy the description.
	 */
	public boolean isCopyDescription() {
		return CopyDescription != null && CopyDescription;
	}
	
	public String CreditAccount;
	public String DebtAccount;
	
	public String SWIFT = "";
	public String WWW = "";
	public String PhoneNumber = "";
	public String FaxNumber = "";
	public String Mobile = "";
	public String Note = "";
	public String Mail = "";
	public String NipPrefix = "";
	public String Nip = "";	
	public Date NearestDate;
	public Date NearestCreditDate;	
	public String Name = "";
	public LegalEntityType CustomerType = LegalEntityType.LegalPerson;
	public CustomerStatus CustomerStatus;
	public PaymentTypeDefinition DefaultPaymentType;
	public CustomerKind CustomerKind = com.talronor.erpxt.base.model.enums.CustomerKind.Purchaser;
	public BigDecimal Discount = BigDecimal.ZERO;
	public BigDecimal Credit = BigDecimal.ZERO;
	public BigDecimal Debt = BigDecimal.ZERO;
	
	public String Photo;
	public Boolean EShopSynchroStatusChanged = false;
	public Boolean IMallSynchroStatusChanged = false;
	public Boolean SentToTrustedExchange = false;
	
	public Integer IMallCustomerId = null;
	public Integer OcrCategoryId = null;
	public Integer EShopCustomerId = null;	
	
	/**
	 * Starts as Yes; onSave rewrites it according to the customer type.
	 */
	public VatActiveTaxpayer VatActiveTaxpayer = com.talronor.erpxt.base.model.enums.VatActiveTaxpayer.Yes;
	
	public Boolean SplitPayment = false;
	public ArrayList<CurrencySettlement> Settlements; 
	public ArrayList<CustomerAgreement> Agreements;
	public String BankAccountNumber = "";
	public Bank Bank;
	public BankSnapshot BankSnapshot;
	
	public String VatUE = "";
	
	public Boolean EShopRemoved = false;
	public Boolean EShopAnonimizated = false;
	
	public ArrayList<JpkProcedureSimple> JpkProcedures;
	
	/**
	 * Field initializers, including those declared further down, run before this body, so
	 * VatActiveTaxpayer is already Yes and VatActiveTaxpayerEdit comes out true. A new customer
	 * therefore starts as Internal with the primary payment type.
	 */
	public Customer() {
		
		changeCustomerStatus(CustomerStatus.Internal);
		DefaultPaymentType = AppState.getPrimaryPaymentTypeLabeled();
		setVatActiveTaxpayerEdit();
		
		if(LocaleChecks.isGerman())
			NipPrefix = "";
		
		JpkProcedures = new ArrayList<JpkProcedureSimple>();
	}
	
	/**
	 * A category with a null or 0 Id counts as no selection and is stored as null;
	 * revenueCategoryId and expenseCategoryId map that null back to 0.
	 */
	private void iwdHandleEmptyItemOnSave() {
		if (RevenueCategory == null || RevenueCategory.Id == null || RevenueCategory.Id == 0) {
			RevenueCategory = null;
		}
		
		if (ExpenseCategory == null || ExpenseCategory.Id == null || ExpenseCategory.Id == 0) {
			ExpenseCategory = null;
		}		
	}
	
	/**
	 * Symbols the repository cannot resolve are dropped without notice.
	 */
	private void jpkProcedures_addOne(String symbol) {
		JpkProcedureSimple jpkSimple = JpkProcedureRepository.findProcedureSimple(symbol);
		if (jpkSimple != null) {
			JpkProcedures.add(jpkSimple);
		}
	}
	
	/**
	 * Replaces the list in place and keeps the order of symbols; a duplicate symbol adds its
	 * procedure twice. Example: ["A","X"] where only A resolves leaves one entry, and
	 * jpkProcedures_getSymbols then returns ["A"].
	 */
	public void jpkProcedures_UpdateAll(ArrayList<String> symbols) {
		if (JpkProcedures == null) {
			JpkProcedures = new ArrayList<JpkProcedureSimple>();
		}
		
		JpkProcedures.clear();
		for (String str: symbols) {
			jpkProcedures_addOne(str);
		}
	}
	
	public ArrayList<String> jpkProcedures_getSymbols() {
		ArrayList<String> symbols = new ArrayList<String>();
		for (JpkProcedureSimple item : JpkProcedures) {
			symbols.add(item.Symbol);
		}
		return symbols;
	}
	
	/**
	 * Purchase sets the expense category and Sales sets the revenue category; any other type
	 * changes nothing.
	 */
	public void iwdUpdateCategory(IwdCategory category, IwdCategoryType type) {
		if (type == IwdCategoryType.Purchase) {
			ExpenseCategory = category;
		}
		if (type == IwdCategoryType.Sales) {
			RevenueCategory = category;
		}
	}
	
	public IwdCategory ExpenseCategory;	
	public IwdCategory RevenueCategory;

	private void changeCustomerStatus(CustomerStatus status) {
		
		CustomerStatus = status;
	}
		
	/**
	 * Works with checkDefaultPaymentTypeOnSave: a payment type marked as default is stored as
	 * null, and on loading it is shown as the primary type.
	 */
	private void checkDefaultPaymentTypeOnInit() {
		
		if(DefaultPaymentType != null) return;
		
		DefaultPaymentType = AppState.getPrimaryPaymentTypeLabeled();
	}
	
	private void checkDefaultPaymentTypeOnSave() {
		
		if(DefaultPaymentType == null) return;
		
		AppLog.logDebug("checkDefaultPaymentTypeOnSave: " + DefaultPaymentType.Name + " : " + DefaultPaymentType.getIsDefault());
		
		if(DefaultPaymentType.getIsDefault()) DefaultPaymentType = null;
	}		
	
	private boolean getVatActiveTaxpayerEdit() { return VatActiveTaxpayerEdit; }
	/**
	 * Marked transient, so onInit and setVatActiveTaxpayerNewValue rebuild it from
	 * VatActiveTaxpayer; it is true only for Yes.
	 */
	public transient boolean VatActiveTaxpayerEdit;
	private void setVatActiveTaxpayerEdit() { VatActiveTaxpayerEdit = (VatActiveTaxpayer != null && VatActiveTaxpayer == com.talronor.erpxt.base.model.enums.VatActiveTaxpayer.Yes); }
	
	/**
	 * While editing, -1 stands for "no OCR category"; onSave turns it back into null.
	 */
	private void handleNoneOcrCategoryOnInit() {
		if(OcrCategoryId == null) OcrCategoryId = -1;
	}
	
	private void handleNoneOcrCategoryOnSave() {
		if(OcrCategoryId == -1) OcrCategoryId = null;
	}
	
	/**
	 * With a German locale, an empty or null prefix is saved as a single space, and onInit turns
	 * that space back into an empty string.
	 */
	private void handleEmptyNipPrefixOnSaveDE() {	
		if(LocaleChecks.isGerman() && (NipPrefix == null || NipPrefix.isEmpty()))
			NipPrefix = " ";
	}
	
	private void handleEmptyNipPrefixOnInitDE() {
		if(LocaleChecks.isGerman() && NipPrefix != null && NipPrefix.equals(" "))
			NipPrefix = "";
	}
	
	/**
	 * A null code and an empty code both become the "{AUTO}" placeholder.
	 */
	public void onInit() {
		  		  		
		if(CustomerCode == null)
			CustomerCode = "{AUTO}";		
		if(CustomerCode.isEmpty())
			CustomerCode = "{AUTO}";
		
		setVatActiveTaxpayerEdit();
		checkDefaultPaymentTypeOnInit();
		handleNoneOcrCategoryOnInit();
		handleEmptyNipPrefixOnInitDE();
		
	}	

	/**
	 * An equal new value is ignored, but a change from or to null still runs the handlers. Each
	 * matching property name dispatches to its own handler.
	 */
	@Override
	public void afterSet(String propertyName, Object oldValue, Object newValue) {
		
		if(oldValue != null  && newValue != null && oldValue.equals(newValue)) return;		
		if(propertyName.equals("NipPrefix")) onNipPrefixChanged();
		if(propertyName.equals("DefaultPaymentType")) onDefaultPaymentTypeChanged();
		if(propertyName.equals("VatActiveTaxpayerEdit")) onVatActiveTaxpayerEditChanged(newValue);
		if(propertyName.equals("CustomerType")) onCustomerType_EditChanged(newValue);
		if(propertyName.equals("CustomerStatus")) onCustomerStatus_EditChanged(newValue);
	}
	
	private void onCustomerStatus_EditChanged(Object newValue) {
	
		splitPaymentOffIfNotReady();
	}	
	
	/**
	 * Choosing a natural person forces Internal status and clears the prefix; split payment is
	 * checked first, against the new type.
	 */
	private void onCustomerType_EditChanged(Object newValue) {
		
		splitPaymentOffIfNotReady();	
		
		if(isNaturalPerson()) {			
			changeCustomerStatus(CustomerStatus.Internal);			
			NipPrefix = "";						
		}			
	}
	
	private void splitPaymentOffIfNotReady() {
		if(!isSplitPaymentReady()) SplitPayment = false;
	}
	
	/**
	 * The base hook runs first. Then come the split payment check and the VAT rule, and only after
	 * that are the editing values turned back into stored values.
	 */
	@Override
	public void onSave() {
		super.onSave();
		
		splitPaymentOffIfNotReady();
		// Applies the VAT rule again: a legal person keeps Yes and any other value becomes No; a
		// customer who is not a legal person gets NaturalPerson. Example: a legal person holding
		// NaturalPerson is saved as No.
		onVatActiveTaxpayerEditChanged(VatActiveTaxpayer == com.talronor.erpxt.base.model.enums.VatActiveTaxpayer.Yes);
		checkDefaultPaymentTypeOnSave();
		if(OcrCategoryId != null) handleNoneOcrCategoryOnSave();
		handleEmptyNipPrefixOnSaveDE();
		
		iwdHandleEmptyItemOnSave();
	}
	
	/**
	 * A null or false value counts as false. A null CustomerType counts as a legal person here.
	 */
	private void onVatActiveTaxpayerEditChanged(Object newValue) {
		
		boolean val = newValue != null && (boolean) newValue;
		
		if(isLegalPerson()) {
			VatActiveTaxpayer = (val) ? VatActiveTaxpayer.Yes : VatActiveTaxpayer.No;
		} else {
			VatActiveTaxpayer = VatActiveTaxpayer.NaturalPerson;
		}
	}	
	
	private void onDefaultPaymentTypeChanged() {
		
		AppLog.logDebug("Zmieniono formę płatności na: " + getDefaultPaymentTypeName());
	}

	/**
	 * An empty prefix, or the region's own upper-case country code, means Internal. Any other
	 * prefix takes its status from CountryRegistry, unless the current status is one of the
	 * EU-type statuses the rules below keep.
	 */
	private void onNipPrefixChanged() {

		
		
		if(NipPrefix.length() == 0 || NipPrefix.equals(RegionSettings.getCountryCodeUpper())) {
			
			changeCustomerStatus(CustomerStatus.Internal);
			return;
		} 
		else {
			
			CustomerStatus curStatus = CustomerStatus;
			
			CustomerStatus status = CountryRegistry.getCustomerStatus(NipPrefix);			
			if(status.equals(curStatus)) return; // status odczytany z rejestru jest taki sam jak CustomerStatus
			
			// status UE ma pierwsza szanse
			if(status.isEU() && (curStatus.isEU() || curStatus.isTrilateralEU() || curStatus.isOSSProcedure())) return;
			
			// a jak nie, wiec trilateral
			if(status.isTrilateralEU() && (curStatus.isEU() || curStatus.isTrilateralEU() || curStatus.isOSSProcedure())) return;

			// a na koniec OSS
			if(status.isOSSProcedure() && (curStatus.isEU() || curStatus.isTrilateralEU())) return;

			// This line is reached only when the registry status differs and no rule keeps the
			// current one. Example: a current OutsideEU status with a prefix the registry marks EU
			// becomes EU. A current TrilateralEU status with that prefix stays TrilateralEU. A
			// current EU status with an OSS prefix stays EU, and a current OSS status with an EU
			// prefix stays OSS.
			changeCustomerStatus(status);
		}
	}
	
	/**
	 * Sets the value, adjusts it to the customer type, then refreshes the edit flag. Example: a
	 * natural person given Yes ends with NaturalPerson and VatActiveTaxpayerEdit false.
	 */
	public void setVatActiveTaxpayerNewValue(VatActiveTaxpayer newValue) { 
		VatActiveTaxpayer = newValue;
		onVatActiveTaxpayerEditChanged(newValue == com.talronor.erpxt.base.model.enums.VatActiveTaxpayer.Yes);
		setVatActiveTaxpayerEdit();
	}
	
	/**
	 * When the GUS data reports no such entity, only GusStatus changes. Otherwise the name, NIP
	 * and the fields of the first address are overwritten, and the country becomes the default
	 * country resource string; other addresses stay as they are.
	 */
	public void editFromGus(KontrahentGusData data) {
		
		if(data.NieIstnieje) // kontrahent nie istnieje
		{
			GusStatus = data.GusStatus();
			return;
		}
		
		Name = data.Nazwa;
		Nip = data.Nip;
		
		GusStatus = data.GusStatus();
		
		Address address = getAddress();
		address.City = data.getMiejscowosc();
		address.Street = data.getUlica();
		address.PostalCode = data.getKodPocztowy();
		address.BuildingNumber = data.NrNieruchomosci;
		address.FlatNumber = data.NrLokalu;
		address.Province = data.Wojewodztwo;
		address.Country = ResourceUtils.getResourceString(ResourceIds.defaultCountryName);
	}
	
	public transient String GusStatus;
	
	/**
	 * Never returns null. A call on an empty list adds a blank address, which stays in Addresses.
	 */
	public Address getAddress() {
		if(Addresses == null) Addresses = new ArrayList<Address>();
		if(Addresses.isEmpty()) Addresses.add(new Address());
		
		return Addresses.get(0);
	}	

	
	/**
	 * When no bank is set, returns a new empty Bank without assigning it to the field.
	 */
	public Bank getBank() {
		return Bank == null ? new Bank() : Bank;
	}
	
	public boolean isAnonimizated() {
		return Anonimizated == null ? false : Anonimizated;
	}

	/**
	 * True when the customer's default payment type is a bank transfer.
	 */
	public boolean isAccountPayment() {
		return DefaultPaymentType != null && DefaultPaymentType.isAccountPayment();
	}

	public String getDefaultPaymentTypeName() {		
		if(DefaultPaymentType == null) return "";
		if(DefaultPaymentType.Name == null) return "";
		return DefaultPaymentType.Name;
	}
	
	public boolean isEU() {
		if(CustomerStatus == null) return false;
		return CustomerStatus.isEU();
	}
	
	public boolean isTrilateralEU() {
		if(CustomerStatus == null) return false;
		return CustomerStatus.isTrilateralEU();
	}
	
	/**
	 * A null status counts as internal. isEU, isTrilateralEU, isOSSProcedure and isOutsideEU
	 * return false for null instead.
	 */
	public boolean isInternalCustomer() {
		if(CustomerStatus == null) return true;
		return CustomerStatus.isInternal();
	}
	
	/**
	 * A null type counts as a legal person, while isNaturalPerson returns false for it.
	 */
	public boolean isLegalPerson() {
		if(CustomerType == null) return true;
		return CustomerType.equals(LegalEntityType.LegalPerson);
	}

	public boolean isNaturalPerson() {
		if(CustomerType == null) return false;
		return CustomerType.equals(LegalEntityType.NaturalPerson);
	}
	
	public boolean isOSSProcedure() {
		if(CustomerStatus == null) return false;
		return CustomerStatus == CustomerStatus.OSSProcedure;
	}
	
	/**
	 * Split payment needs a Polish locale, a legal person and internal status; when any of these
	 * is missing, splitPaymentOffIfNotReady clears the flag.
	 */
	public boolean isSplitPaymentReady() {
		
		return (LocaleChecks.isPolish() && isLegalPerson() && isInternalCustomer());
	}
	
	public boolean isOutsideEU() {
		if(CustomerStatus == null) return false;
		return CustomerStatus.isOutsideEU();		
	}
	
	/**
	 * Returns false under a French or German locale, for EU, OutsideEU or TrilateralEU status, or
	 * for a non-empty prefix other than "PL". Internal or OSS status with an empty or "PL" prefix
	 * gives true.
	 */
	public boolean isPl() {
		
		if(LocaleChecks.isFrench())
			return false;
		
		if(LocaleChecks.isGerman())
			return false;
		
		if(this.CustomerStatus.isEU()) return false;
		if(this.CustomerStatus.isOutsideEU()) return false;
		if(this.CustomerStatus.isTrilateralEU()) return false;
		if(NipPrefix.length() > 0 && !NipPrefix.equals("PL")) return false;
		
		return true;
	}
	
	/**
	 * OSS is checked before the customer type, so it applies to natural persons too: the prefix
	 * must be an EU code in the registry. Other statuses are checked only for legal persons.
	 * Example: EU status with an empty prefix is invalid, while Internal status with an empty
	 * prefix is valid.
	 */
	public boolean CustomerStatusIsValidForNipPrefix() {		
		String np = (NipPrefix == null) ? "" : NipPrefix;
		
		if(CustomerStatus == CustomerStatus.OSSProcedure) {
			
			if(np.isEmpty()) return false;
			return CountryRegistry.isEu(NipPrefix);
		}
		
		if(CustomerType != LegalEntityType.LegalPerson) return true;
		
		switch(CustomerStatus) {			
			case Internal: 
				if(np.isEmpty()) return true;
				return CountryRegistry.isInternal(NipPrefix);
			case EU:
			case TrilateralEU:
				if(np.isEmpty()) return false;
				return (CountryRegistry.isEu(NipPrefix) && !CountryRegistry.isInternal(NipPrefix));
			case OutsideEU: 
				if(np.isEmpty()) return false;
				return (!CountryRegistry.isEu(NipPrefix));
		}
		
		return true;
	}
	
	/**
	 * Needs a non-zero Debt and a NearestDate that DateFormatter finds overdue against today; a
	 * zero debt is never overdue.
	 */
	public boolean hasOverTimeDebt() {
		
		Date today = new DateFormatter().today();
		return Debt.compareTo(BigDecimal.ZERO) != 0 && NearestDate != null && 
				new DateFormatter().isOverdue(NearestDate, today);
	}
	
	public boolean hasOverTimeCredit() {

		Date today = new DateFormatter().today();
		return Credit.compareTo(BigDecimal.ZERO) != 0 && NearestCreditDate != null && 
				new DateFormatter().isOverdue(NearestCreditDate, today);
	}
	
	/**
	 * Settlements in other currencies, and those with a zero amount on the chosen side, are
	 * skipped. The first remaining settlement decides the result; with no such settlement the
	 * result is false.
	 */
	public boolean hasOverTimeCreditOrDebtInCurrency(String currencyCode, Boolean credit) {

		// sprawdzenie przeterminowanych zobowiązań / należności w oddanej walucie
		Date today = new DateFormatter().today();		
		for(CurrencySettlement csett : Settlements) {
			
			if(!csett.CurrencyCode.equals(currencyCode)) continue;
			
			if(credit) {
				
				if(csett.CurrencyCredit.compareTo(BigDecimal.ZERO) != 0)
					return csett.NearestCurrencyCreditDate != null && new DateFormatter().isOverdue(csett.NearestCurrencyCreditDate, today);
			}
			else {
				
				if(csett.CurrencyDebt.compareTo(BigDecimal.ZERO) != 0)
					return csett.NearestCurrencyDebtDate != null && new DateFormatter().isOverdue(csett.NearestCurrencyDebtDate, today);
			}
		}
		
		return false;
	}
	
	/**
	 * A NIP is required only when it is empty, the status is EU or trilateral, and the customer is
	 * not a natural person.
	 */
	public boolean nipIsRequired() {
		
		return (Nip.isEmpty() && (isEU() || isTrilateralEU()) && !isNaturalPerson());
	}
	
	/**
	 * True only for a natural person under OSS whose prefix fails
	 * CustomerStatusIsValidForNipPrefix.
	 */
	public boolean invalidCountryCode() {		
		return isNaturalPerson() && isOSSProcedure() && !CustomerStatusIsValidForNipPrefix();
	}	
	
	/**
	 * The base check needs a Polish locale, Yes as the VAT-taxpayer value and a non-empty valid
	 * NIP. With checkAccountNumber it also needs a non-empty valid bank account.
	 */
	public boolean isSuitableForWhiteBookChecking(boolean checkAccountNumber) {
		
		boolean result = LocaleChecks.isPolish() && VatActiveTaxpayer == com.talronor.erpxt.base.model.enums.VatActiveTaxpayer.Yes && !Nip.isEmpty() && Validators.isValidTaxNumber(Nip);
		
		if(!checkAccountNumber) return result;
		
		return result && !BankAccountNumber.isEmpty() && BankAccountChecker.isValidAccount(BankAccountNumber);
	}
	
	/**
	 * A prefix is required when it is empty under any foreign status, for legal persons or natural
	 * persons under OSS. Under OSS the prefix is also reported as required when it fails the
	 * validity check. Example: a natural person with EU status and an empty prefix gives false.
	 */
	public boolean nipPrefixIsRequired() {

		boolean result = (NipPrefix.isEmpty() && (isEU() || isTrilateralEU() || isOutsideEU()) && (!isNaturalPerson() || isOSSProcedure()));
		if(result) return true;
		
		// sprawdzenie kompatybilności Nip/NipPrefix - OSSProcedure
		if(isOSSProcedure()) {
			
			result = !CustomerStatusIsValidForNipPrefix(); // jak nie jest to true
		}
		
		return result;		
	}
		
	/**
	 * Only the length is checked: more than 16 characters gives Warning, and an empty NIP counts
	 * as OK.
	 */
	public ResultLevel nipValidationDe() {
		
		if(Nip.isEmpty()) return ResultLevel.OK;		
		if(Nip.length() > 16) return ResultLevel.Warning;
		
		return ResultLevel.OK;
	}
	
	/**
	 * A null category or a null Id is reported as 0.
	 */
	public int revenueCategoryId() {
		return RevenueCategory == null ? 0 : (RevenueCategory.Id == null ? 0 : RevenueCategory.Id);
	}
	
	public int expenseCategoryId() {
		return ExpenseCategory == null ? 0 : (ExpenseCategory.Id == null ? 0 : ExpenseCategory.Id);
	}
	
	public CustomerSummary customerSummary() {

		CustomerSummary cs = new CustomerSummary();
		cs.Name = Name;
		cs.Status = CustomerStatus;
		cs.CustomerType = CustomerType;
		cs.NipPrefix = NipPrefix;
		cs.Nip = Nip;
		cs.VatUE = VatUE;
		
		return cs;
	}

	
}
