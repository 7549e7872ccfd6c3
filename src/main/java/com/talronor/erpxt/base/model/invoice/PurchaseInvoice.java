/*
 * Models a purchase invoice on top of InvoiceVat. It adds purchase and income dates, an external
 * number and an exchange difference type, and it overrides hooks for printing, the FZ numerator,
 * payments, JPK dates and locking. The sign of CurrencyGrossTotal sets the payment direction. A
 * non-zero Type marks a document converted from ZD, which locks the customer, the discount and the
 * values. The white list check combines locale, status, payment type, amount and seller data
 * before the optional bank account test.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.DecimalUtils;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.ExchangeDifferenceType;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentCategory;
import com.talronor.erpxt.base.model.payment.PaymentItem;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import app.resources4.ResourceIds;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.LocaleChecks;
import app.binding.MppConfig;
import app.binding.Validators;

public class PurchaseInvoice extends InvoiceVat implements Serializable {
	
	public ExchangeDifferenceType ExchangeDifferenceType_2;
	public Date IncomeDate;
	public Date PurchaseDate;
	public String ExternalNumber;
	public Boolean GenerateInternalDocuments;

	public PurchaseInvoice(){
		super();
		// Both dates take whatever IssueDate holds after super(), so all three fields start out as
		// the same reference.
		IncomeDate = PurchaseDate = IssueDate;
		ExternalNumber = "";
		GenerateInternalDocuments = false;
		setExchangeDifferenceType(ExchangeDifferenceType.Net);
	}

	@Override
	public void afterCloned() {
		super.afterCloned();
		// A cloned invoice drops the source's external number.
		ExternalNumber = "";
	}

	@Override
	protected Date cashLimitDate(){
		return PurchaseDate;
	}

	@Override
	public void setExchangeDifferenceType(ExchangeDifferenceType differenceType) {
		ExchangeDifferenceType_2 = differenceType;
	}
	
	@Override
	public ExchangeDifferenceType getExchangeDifferenceType() {
		return ExchangeDifferenceType_2;
	}
	
	@Override
	public CustomPrintType getCustomPrintType(){
		return CustomPrintType.PurchaseInvoice;
	}

	@Override
	public List<PrintOptionsItem> getDefaultPrintoutOptions(){
		ArrayList<PrintOptionsItem> list = new ArrayList<>();
		list.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(ResourceIds.invoice)));
		return list;
	}
	
	@Override
	public DocumentsType getDocumentType(){
		return DocumentsType.PurchaseInvoice;
	}
	
	@Override
	protected int getMailContentDocumentTypeTextResourceId() {
		return ResourceIds.purchaseInvoiceMail;
	}
	
	@Override
	public Numerators getNumeratorType() {
		return Numerators.FZ;
	}

	@Override
	public PrintDocumentType getPrintoutDocumentType() {
		return PrintDocumentType.PurchaseInvoice;
	}

	@Override
	protected PaymentCategory getPaymentCategory(){
		return PaymentCategory.Expense;
	}
	
	@Override
	public boolean invoiceValuesAreLocked() {
		return isConfirmed() || isConvertedFromZD() || isCancelled();
	}
	
	@Override
	protected void setPaymentItemType(){
		if (Payment == null)
			return;

		PaymentItem paymentItem = Payment.getLastPaymentItem();
		if(paymentItem == null)
			return;
		
		// A negative gross total flips the direction: for example, -100 gives a Sale document with
		// an Income item, while 0 or 250 gives Purchase with Outcome. Nothing changes when there
		// is no Payment or no last item.
		Payment.paymentDocumentType = DecimalUtils.isNegative(CurrencyGrossTotal)
				? PaymentDocumentType.Sale
				: PaymentDocumentType.Purchase;
		paymentItem.setType(DecimalUtils.isNegative(CurrencyGrossTotal)
				? PaymentItemType.Income
				: PaymentItemType.Outcome);
	}

	@Override
	protected void resetPayments(){
		// The order matters: reset in the invoice currency, copy the exchange difference type,
		// then fill amounts with setPaymentValues. Payment must already be set, because there is
		// no null check here.
		Payment.resetPayments(Currency);
		Payment.exchangeDifferenceType = ExchangeDifferenceType_2;
		setPaymentValues();
	}

	@Override
	public boolean customerDataRequiredForJPK() {
		// Returns true when seller data needed for JPK is incomplete; French and German locales
		// never need it, and a new invoice without a customer is not checked yet.
		if(LocaleChecks.isFrench() || LocaleChecks.isGerman())
			return false;

		if(isNewItem() && !isCustomerSet())
			return false;

		CustomerSnapshot customer = this.SellingParty;
		// Checks stop at the first gap, in this order: no seller, empty name, legal person without
		// NIP, empty city, empty postal code. A natural person without NIP but with name, city and
		// postal code gives false.
		if(customer == null){
			return true;
		}
		if(customer.Name == null || customer.Name.isEmpty()){
			return true;
		}
		if(customer.isLegalPerson() && (customer.Nip == null || customer.Nip.isEmpty())){
			return true;
		}
		if(customer.City == null || customer.City.isEmpty()){
			return true;
		}
		if(customer.PostalCode == null || customer.PostalCode.isEmpty()){
			return true;
		}

		return false;
	}

	public boolean customerBankAccountNumberIsValid() {
		if(SellingParty == null)
			return false;
		if(SellingParty.BankAccountNumber == null)
			return false;
		if(SellingParty.BankAccountNumber.isEmpty())
			return false;
		return Validators.isValidVatNumber(SellingParty.BankAccountNumber);
	}

	@Override
	public boolean discountIsLocked() {
		return isConvertedFromZD() || super.discountIsLocked();
	}

	@Override
	public boolean customerIsLocked() {
		return isConvertedFromZD() || super.customerIsLocked();
	}

	@Override
	public boolean isConvertedFromZD() {
		// A null or 0 Type means a standalone invoice; any other value, for example 1, counts as
		// converted from ZD.
		if( Type == null )
			return false;
		return Type != 0;
	}

	@Override
	public Date IncomeDate() {
		return IncomeDate;
	}

	@Override
	public Date getJpkV7Date() {
		return jpkV7DateIsIssueDate() ? IssueDate : PurchaseDate;
	}

	@Override
	public boolean jpkV7DateIsIssueDate() {
		// Gives true only for a first customer that is neither internal nor outside the EU; with
		// no customer, getJpkV7Date falls back to PurchaseDate.
		CustomerSnapshot customer = getFirstCustomer();
		if(customer == null)
			return false;
		return  !customer.isInternal() && !customer.isOutsideEU();
	}

	/**
	 * Split payment (MPP) requires the purchase and income dates to be on or after the MPP start date.
	 */
	@Override
	public boolean datesAreOkForSplitPayment() {
		// A purchase or income date before the MPP start date rejects split payment without
		// consulting super.
		if(!new DateFormatter().isOnOrAfter(PurchaseDate, MppConfig.getMppStartDate())) {
			return false;
		};
		if(!new DateFormatter().isOnOrAfter(IncomeDate, MppConfig.getMppStartDate())) {
			return false;
		};

		return super.datesAreOkForSplitPayment();
	}


	/**
	 * Checks whether the invoice should be verified against the white list of VAT taxpayers.
	 */
	public boolean isSuitableForWhiteBookChecking(List<PaymentTypeDefinition> paymentTypes){
		return isSuitableForWhiteBookChecking(paymentTypes,true);
	}

	/**
	 * Checks whether the invoice should be verified against the white list of VAT taxpayers.
	 * @param checkCustomerBankAccount true to also require a valid seller bank account number
	 */
	public boolean isSuitableForWhiteBookChecking(List<PaymentTypeDefinition> paymentTypes, boolean checkCustomerBankAccount){
		// The conditions short-circuit from left to right, so Payment is read only after the
		// locale and status checks pass. GrossTotal must be strictly above the MPP threshold, and
		// Payment.Difference must be non-zero.
		boolean valid = LocaleChecks.isPolish()
				&& !isReallyBooked()
				&& !isConfirmed()
				&& !isCancelled()
				&& Payment.isBankAccountPaymentType(paymentTypes)
				&& DecimalUtils.isGreater(GrossTotal, MppConfig.getThreshold())
				&& SellingParty != null
				&& SellingParty.VatActiveTaxpayer_2 == VatActiveTaxpayer.Yes
				&& SellingParty.CustomerType == LegalEntityType.LegalPerson
				&& SellingParty.Nip != null
				&& !SellingParty.Nip.isEmpty()
				&& Validators.isValidTaxNumber(SellingParty.Nip)
				&& Payment.Difference.compareTo(BigDecimal.ZERO) != 0;
		// With checkCustomerBankAccount false, bank account validation is skipped; otherwise a
		// missing or invalid account makes the result false.
		if (!checkCustomerBankAccount)
			return valid;
		else
			return valid && customerBankAccountNumberIsValid();
	}
}
