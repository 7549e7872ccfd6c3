/*
 * Models one payment operation: its amount, currency, counterparty, register or bank account,
 * numbering and booking state. It works out its settlement status from how much of the amount is
 * still free. Only setStatus has logic; every other member is a public field that callers fill in,
 * and FreeFunds must be set before setStatus runs.
 */
package com.talronor.erpxt.base.model.payment;

import com.talronor.erpxt.base.model.AccountBaseSnapshot;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CashRegister;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.EmployeePaymentSnapshot;
import com.talronor.erpxt.base.model.OfficeSnapshot;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.PaymentElementStatus;
import com.talronor.erpxt.base.model.enums.PaymentElementType;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.pos.POSPaymentElementData;

import java.math.BigDecimal;
import java.util.Date;

public class PaymentElement extends AuditableAggregateRoot {

	public AccountBaseSnapshot Account;

	public BigDecimal Amount;

	public CashRegister CashRegister;

	public PaymentElementType Type;

	public CurrencyInfo Currency;

	public CustomerSnapshot Customer;

	public PaymentTypeDefinitionType PaymentTypeDefinitionType;

	public POSPaymentElementData POSData;

	public NumeratorA Numerator;

	public BankAccount BankAccount;

	public Date OperationDate;

	public String DocumentNumber;

	public String Description;

	public OfficeSnapshot TaxOffice;

	public Integer KPBookPositionType;

	public BigDecimal FreeFunds;

	/** Kwota w domylnej walucie */
	public BigDecimal DefaultCurrencyAmount;

	/** Wolne rodki w domylnej walucie */
	public BigDecimal DefaultCurrencyFreeFunds;

	public PaymentElementStatus Status;

	public Boolean Booked;

	public Integer BookEntryId;

	public EmployeePaymentSnapshot Employee;

	public Boolean IsCustom;

	public Boolean SplitPayment;

	/**
	 * Ustawia status operacji 
	 */
	public void setStatus() {
		// NoSettleable is kept as it is: once set, the free-funds comparison below never replaces
		// it.
		if (this.Status == PaymentElementStatus.NoSettleable) return;

		// Compares by value. FreeFunds of 0 gives Settled. FreeFunds equal to Amount under
		// compareTo (so 100.0 matches 100.00) gives NoSettled. Anything else gives PartialSettled,
		// for example Amount 100 with FreeFunds 40, or a null Amount.
		if (this.FreeFunds.doubleValue() == 0)
			this.Status = PaymentElementStatus.Settled;
		else if (this.Amount != null && this.FreeFunds.compareTo(this.Amount) == 0)
			this.Status = PaymentElementStatus.NoSettled;
		else
			this.Status = PaymentElementStatus.PartialSettled;
	}

}
