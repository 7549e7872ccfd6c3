/*
 * Flat form of a cash register that refers to its currency, bank account and book entry by code,
 * id and account number instead of holding the objects. It keeps only the Currency-prefixed
 * amounts.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.CashRegisterType;
import com.talronor.erpxt.base.model.numerator.NumeratorA;

import java.math.BigDecimal;
import java.util.Date;

public class CashRegisterWithAccountNumber extends AggregateRoot {
    public Date StartDate;
    public Date EndDate;
    public BigDecimal CurrencyOutcome = BigDecimal.ZERO;
    public BigDecimal CurrencyIncome = BigDecimal.ZERO;
    public BigDecimal CurrencyClosingBalance = BigDecimal.ZERO;
    public BigDecimal CurrencyOpeningBalance = BigDecimal.ZERO;
    public NumeratorA Numerator;
    public Boolean KHBooked = false;
    public Boolean Downloaded = false;
    public String CurrencyCode;
    public Boolean Approved = false;
    public String AccountNumber = null;
    public Integer KHBookEntryId = null;
    public Integer BankAccountId = null;
    public CashRegisterType Type = CashRegisterType.Cash;

    public CashRegisterWithAccountNumber() {
        super();
    }

    /**
     * Same rule as CashRegister.isApproved: a null Approved counts as not approved.
     */
    public boolean isApproved() {
        return Approved == null ? false : Approved.booleanValue();
    }
}
