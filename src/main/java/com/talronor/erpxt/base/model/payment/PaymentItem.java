package com.talronor.erpxt.base.model.payment;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.CashRegister;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.numerator.NumeratorA;

import java.math.BigDecimal;
import java.util.Date;

import app.binding.CurrencyConverter;

/**
 * One payment entry of a document. Paid and DefaultCurrencyPaid are kept in step through setPaid.
 */
public class PaymentItem extends Entity {
	
	/** Payment item type */
	public PaymentItemType Type;
	/** Date of payment. */
	public Date OperationDate;
	/** Description. */
	public String Description;	
	/** Difference. */
	public BigDecimal Difference;	
	/** Already paid. */
	public BigDecimal AlreadyPaid;	
	/** Paid amount. */
	public BigDecimal Paid;	
	/** Left unpaid. */
	public BigDecimal Left;	
	/** Currency. */
	public CurrencyInfo Currency;	
	/** Bank account. */
	public BankAccount BankAccount;	/** Cash register. */
	public CashRegister CashRegister;
	/** Payment element */
	public PaymentElement PaymentElement;
	/** Is booked flag */
	
	public Boolean Booked;

	/** CB incompatibility flag */
	
	public Boolean CBIncompatibility;

	
	public Integer BookEntryId;
	/** Exchange difference id */
	public Integer ExchangeDifferenceId;
	/** Type of Payment Item  according to Payment Settings*/
	
	public PaymentTypeDefinitionType PaymentDefinitionType;
	/** Paid amount in default currency */
	
	public BigDecimal DefaultCurrencyPaid;
	
	
	public String TerminalTransactionId;
	
	/** Constructor */
	public PaymentItem() {
		
		// Defaults give a new item a zero Income cash payment dated now, with no bank account,
		// cash register or payment element.
		this.OperationDate = (new DateFormatter()).getDate();
		this.Description = "";
		this.Difference = BigDecimal.ZERO;
		this.AlreadyPaid = BigDecimal.ZERO;
		this.Paid = BigDecimal.ZERO;
		this.Left = BigDecimal.ZERO;
		this.Currency = new CurrencyInfo();
		this.Booked = false;
		
		this.BookEntryId = null;
		this.BankAccount = null;
		this.CashRegister = null;
		this.DefaultCurrencyPaid = BigDecimal.ZERO;
		this.PaymentElement = null;
		this.CBIncompatibility = false;

		// Runs after the field defaults. Type is still null here, so the same-value check in
		// setType does not skip the assignment.
		this.setType(PaymentItemType.Income);
		this.PaymentDefinitionType = PaymentTypeDefinitionType.Cash;
	};

	public static PaymentItem createPaymentItem() {
		// A zero cash payment in a fresh CurrencyInfo.
		return createPaymentItem(new CurrencyInfo(), BigDecimal.ZERO, PaymentTypeDefinitionType.Cash);
	}

	/**
	 * A null alreadyPaid becomes zero. The currency and the type are taken as given.
	 */
	public static PaymentItem createPaymentItem(final CurrencyInfo currency, final BigDecimal alreadyPaid, final PaymentTypeDefinitionType typeElement) {
		final PaymentItem paymentItem = new PaymentItem();
		paymentItem.OperationDate = new DateFormatter().getDate();
		paymentItem.Description = "";
		// Goes through setPaid so DefaultCurrencyPaid is recomputed with Paid.
		paymentItem.setPaid(BigDecimal.ZERO);
		paymentItem.AlreadyPaid = (alreadyPaid == null) ? BigDecimal.ZERO : alreadyPaid;
		paymentItem.Currency = currency;

		paymentItem.PaymentDefinitionType = typeElement;

		return paymentItem;
	}

	/**
	 * Structural tests and business rules
	 */
	public void rules() {
	}
	
	/**
	 * Constructor with currency initialization
	 * @param Currency Currency
	 */
	public PaymentItem(CurrencyInfo Currency) {
		// Runs the default constructor first, so only the currency differs from a plain new item.
		this();
		this.Currency = Currency;
	}

	/**
	 * Copy constructor
	 * @param src source object
	 */
	public PaymentItem(PaymentItem src) {
		super(src);
		
		this.Paid = src.Paid;
		this.AlreadyPaid = src.AlreadyPaid;
		this.Difference = src.Difference;        
		this.Left = src.Left;    
		this.OperationDate = src.OperationDate;  
		this.Description = src.Description;      
		// The currency is copied, so changing it on the copy leaves the source untouched.
		this.Currency = new CurrencyInfo(src.Currency);           
		this.setBankAccount(src.BankAccount);      
		this.CashRegister = src.CashRegister;    
		this.setType(src.Type);           
		this.DefaultCurrencyPaid = src.DefaultCurrencyPaid;
		this.PaymentElement = src.PaymentElement;
		this.Booked = src.Booked;
		this.BookEntryId = src.BookEntryId;   
		this.CBIncompatibility = src.CBIncompatibility;   
		this.PaymentDefinitionType = src.PaymentDefinitionType;   
		this.ExchangeDifferenceId = src.ExchangeDifferenceId;   
	}
	
	/**
	 * Call this again whenever Currency or Paid changes. Otherwise DefaultCurrencyPaid goes stale.
	 */
	public void computeDefaultCurrencyPaid() {
		// Wyliczenie wartości pola DefaultCurrencyPaid
		this.DefaultCurrencyPaid = CurrencyConverter.toDefaultCurrency(this.Currency, this.Paid);
	}
	
	/**
	 * @return the AccountNumberDisp
	 */
	public String getAccountNumberDisp()  {
		// No bank account gives an empty string, so callers never see null.
		if (this.BankAccount != null)
			return this.BankAccount.getAccountNumberDisp();
		else
			return "";
	} 
	
	/**
	 * @return FullNumber
	 */
	public String getFullNumber() {
		// Any missing link in the payment element, numerator or number yields an empty string.
		if (this.PaymentElement == null)
			return "";
		NumeratorA numer = this.PaymentElement.Numerator;
		if (numer == null)
			return "";
		if (numer.Number == null)
			return "";
		return numer.Number;
	}
		
	public boolean isBooked() {
		// A null flag counts as not booked.
		if (this.Booked == null)
			return false;
		return this.Booked;
	}
	
	/**
	 * Same lookup as getFullNumber, with the same empty-string fallbacks.
	 */
	public String paymentElementNumber() {
		if (this.PaymentElement == null)
			return "";
		NumeratorA numer = this.PaymentElement.Numerator;
		if (numer == null)
			return "";
		if (numer.Number == null)
			return "";
		return numer.Number;
	}
	
	/**
	 * @return if Payment Item type is Bank Account Payment Type
	 */
	public boolean isBankAccountPaymentType() {
		return this.PaymentDefinitionType == PaymentTypeDefinitionType.AccountPayment;
	}
	
	/**
	 * @return if Payment Item type is Cash Payment Type
	 */
	public boolean isCashPaymentType() {
		return this.PaymentDefinitionType == PaymentTypeDefinitionType.Cash;
	}

	/**
	 * @return if Payment Item type is Credit Card Payment Type
	 */
	public boolean isCreditCardPaymentType() {
		return this.PaymentDefinitionType == PaymentTypeDefinitionType.CreditCard;
	}

	/**
	 * @param BankAccount the BankAccount to set
	 * @return true on value has changed, false otherwise
	 */
	public boolean setBankAccount(BankAccount BankAccount) {
		// Two nulls count as unchanged. Otherwise the value is unchanged only when the current
		// account equals the new one. The field is written only on a change.
		boolean hasChanged = false;
		if ((this.BankAccount == null) && (BankAccount == null)) {
			hasChanged = false;
		} else if ((this.BankAccount != null) && (this.BankAccount.equals(BankAccount))) {
			hasChanged = false;
		} else {
			hasChanged = true;
		}
		if (hasChanged)
			this.BankAccount = BankAccount; 
		return hasChanged;
	}
	
	/**
	 * @param Paid the Paid to set
	 */
	public void setPaid(BigDecimal Paid) {
		// Keep the two steps together. Assigning Paid directly would leave DefaultCurrencyPaid out
		// of sync.
		this.Paid = Paid;
		this.computeDefaultCurrencyPaid();
	}
	
	/**
	 * @param Type the Type to set
	 */
	public void setType(PaymentItemType Type) {
		// Assigning the same type is a no-op.
		if (this.Type == Type)
			return;
		this.Type = Type;
	}
	
	/**
	 * @param paymentTypeDefinition new value
	 */
	public void setNewPaymentType(PaymentTypeDefinition paymentTypeDefinition) {
		// Switching the payment type always drops the bank account. paymentTypeDefinition must be
		// non-null.
		setBankAccount(null);
		this.PaymentDefinitionType = paymentTypeDefinition.Type;
	}
}
