/*
 * Describes one cash register period: its date range and pairs of amounts, each Currency-prefixed
 * amount beside an unprefixed one. It also holds links to numbering, currency, bank account and
 * book entries, plus booking, download and approval flags.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.enums.CashRegisterType;
import com.talronor.erpxt.base.model.numerator.NumeratorA;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CashRegister extends AggregateRoot {
    public Date StartDate;
    public Date EndDate;
    /**
     * Every amount starts at BigDecimal.ZERO rather than null, so arithmetic on a fresh register
     * needs no null checks.
     */
    public BigDecimal CurrencyOutcome = BigDecimal.ZERO;
    public BigDecimal Outcome = BigDecimal.ZERO;
    public BigDecimal CurrencyIncome = BigDecimal.ZERO;
    public BigDecimal Income = BigDecimal.ZERO;
    public BigDecimal CurrencyClosingBalance = BigDecimal.ZERO;
    public BigDecimal ClosingBalance = BigDecimal.ZERO;
    public BigDecimal CurrencyOpeningBalance = BigDecimal.ZERO;
    public BigDecimal OpeningBalance = BigDecimal.ZERO;
    public NumeratorA Numerator;
    public Boolean KHBooked = false;
    public Boolean Downloaded = false;
    public Boolean Approved = false;
    public CurrencyInfo Currency;
    public BankAccount BankAccount = null;
    public List<KHBookEntryInfo> KHBookEntries = null;
    public Integer KHBookEntryId = null;
    public CashRegisterType Type = CashRegisterType.Cash;

    public CashRegister() {
        super();
    }

    /**
     * Treats a null Approved as not approved instead of throwing on unboxing.
     */
    public boolean isApproved() {
        return Approved == null ? false : Approved.booleanValue();
    }
}
