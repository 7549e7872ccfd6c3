/*
 * Carries payment element data in flat form. Ids, account and register numbers, the numerator
 * number and person names are plain fields here, where PaymentElement holds nested objects. It has
 * no behaviour of its own.
 */
package com.talronor.erpxt.base.model.payment;

import com.talronor.erpxt.base.model.AggregateRoot;
import com.talronor.erpxt.base.model.enums.CashRegisterType;
import com.talronor.erpxt.base.model.enums.PaymentElementStatus;
import com.talronor.erpxt.base.model.enums.PaymentElementType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Element platnosci
 *
 */
public class PaymentElementWithCashRegisterAndBankAccount extends AggregateRoot{

	public BigDecimal Amount;
	public String CurrencyCode;
	public Integer CashRegisterId;
	public Integer BankAccountId;
	public String BankAccountNumber;
	public String CashRegisterNumber;
	public CashRegisterType CashRegisterType;
	public String Description;
    public String DocumentNumber;
    public Date OperationDate;
    public PaymentElementType Type;
    public Integer BookEntryId;
    public Integer KPBookPositionType;
    public PaymentElementStatus Status;
	/**
	 * NumeratorNumber is a plain string, so reading it needs no null chain through PaymentElement
	 * and Numerator as PaymentItem.getFullNumber does; it may itself be null.
	 */
	public String NumeratorNumber;
	public Boolean Booked;
	public String CustomerName;

	public String EmployeeFirstName;

	public String EmployeeLastName;

	public Boolean SplitPayment;

	public BigDecimal DefaultCurrencyAmount;
    public String TaxOfficeName;
}
