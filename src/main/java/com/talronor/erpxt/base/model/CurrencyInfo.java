/*
 * Holds a currency and exchange rate and converts amounts as value times Rate divided by
 * Converter. afterSet reacts to changes of Code, RateDate and RateType through
 * reloadCurrencyRates. That flag stays set until update or setReloadCurrencyRates(false) clears
 * it, so callers can tell when rates must be fetched again. equals and hashCode use Code,
 * RateType, RateDate, Converter and Rate, but not CurrencyRates.
 */
package com.talronor.erpxt.base.model;

import app.activity.AppLog;
import app.binding.CurrencyConverter;
import app.support.DecimalUtils;
import app.util.math.DecimalMath;
import app.util.math.NumberFormatter;

import dates.DateFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CurrencyInfo extends BusinessBase {
    public String Code;
    public Date RateDate;
    public CurrencyRateType RateType;
    public BigDecimal Rate;
    public BigDecimal Converter;
    public List<CurrencyRate> CurrencyRates;

    /**
     * Marked transient, so Java serialization skips it and a restored object reads it as false.
     */
    private transient boolean reloadCurrencyRates = false;

    /**
     * A new instance uses the default currency dated now, an Average rate and a 1:1 Converter and
     * Rate.
     */
    public CurrencyInfo() {
        super();
        Code = CurrencyConverter.defaultCurrencyCode();
        RateDate = new DateFormatter().getDate();
        RateType = CurrencyRateType.Average;
        Converter = Rate = BigDecimal.ONE;
        CurrencyRates = new ArrayList<>();
    }

    /**
     * Rebuilds CurrencyRates with a new CurrencyRate for each entry, so the copy's list can change
     * without touching the source. A null source list yields an empty one.
     */
    public CurrencyInfo(CurrencyInfo o) {
        super(o);
        Code = o.Code;
        RateDate = o.RateDate;
        RateType = o.RateType;
        Converter = o.Converter;
        Rate = o.Rate;
        CurrencyRates = new ArrayList<>();

        List<CurrencyRate> currencyRates = o.CurrencyRates;
        if (currencyRates != null) {
            for (CurrencyRate currencyRate : currencyRates) {
                CurrencyRate r = new CurrencyRate(currencyRate);
                this.CurrencyRates.add(r);
            }
        }
    }

    /**
     * For value 200, Rate 15 and Converter 100 the result is 200 × 15 / 100 = 30. A zero Converter
     * returns zero; value and Rate must be non-null.
     */
    public BigDecimal CalculateValue(BigDecimal value) {
        if (DecimalUtils.isZero(Converter))
            return BigDecimal.ZERO;

        BigDecimal a = value.multiply(Rate);

        if (Converter.equals(BigDecimal.ZERO))
            return BigDecimal.ZERO;

        return DecimalMath.divide(a, Converter);
    }

    private boolean isDefaultCurrency() {
        return CurrencyConverter.isDefaultCurrency(Code);
    }

    /**
     * Switching to the default currency forces Converter and Rate to 1. Any other code keeps the
     * old numbers until rates are loaded.
     */
    private void onCodeChanged() {
        AppLog.logDebug("onCodeChanged: " + Code);
        reloadCurrencyRates = true;
        if (isDefaultCurrency()) {
            Converter = Rate = BigDecimal.ONE;
        }
    }

    private void onRateDateChanged() {
        reloadCurrencyRates = true;
    }

    /**
     * Assigns the flag rather than only setting it. Choosing Average requests a reload, while
     * Manual or Indeterminate clears a request left by an earlier Code or RateDate change.
     */
    private void onRateTypeChanged() {
        reloadCurrencyRates = RateType == CurrencyRateType.Average;
    }

    public boolean getReloadCurrencyRates() {
        return reloadCurrencyRates;
    }

    public void setReloadCurrencyRates(boolean value) {
        reloadCurrencyRates = value;
    }

    /**
     * Takes every rate field from the given rate, so the rates are current and the reload flag is
     * cleared. rate.Currency must be non-null.
     */
    public void update(CurrencyRate rate, CurrencyRateType type) {
        this.Code = rate.Currency.Code;
        this.RateDate = rate.RateDate;
        this.Converter = rate.Converter;
        this.Rate = rate.Rate;
        this.RateType = type;
        setReloadCurrencyRates(false);
    }

    /**
     * Values that are unchanged are ignored. before is dereferenced, so a null old value throws
     * NullPointerException.
     */
    @Override
    public void afterSet(String propertyName, Object before, Object after) {
        if (before.equals(after))
            return;

        if (propertyName.equals("Code")) {
            onCodeChanged();
        }

        if (propertyName.equals("RateType")) {
            onRateTypeChanged();
        }

        if (propertyName.equals("RateDate")) {
            onRateDateChanged();
        }
    }

    /**
     * A missing date becomes now, a missing type becomes Average, a zero Converter or Rate becomes
     * 1, and a missing list becomes an empty one. Rate must be non-null, since compareTo is called
     * on it.
     */
    public void normalizeRateData() {
        if (RateDate == null)
            RateDate = new DateFormatter().getDate();

        if (RateType == null)
            RateType = CurrencyRateType.Average;

        if (DecimalUtils.isZero(Converter))
            Converter = BigDecimal.ONE;

        if (Rate.compareTo(BigDecimal.ZERO) == 0)
            Rate = BigDecimal.ONE;

        if (CurrencyRates == null)
            CurrencyRates = new ArrayList<>();
    }

    public String getString() {
        return NumberFormatter.format(Converter) + " "
                + Code + " = "
                + NumberFormatter.formatWithScale(Rate, 4) + " "
                + CurrencyConverter.defaultCurrencyCode();
    }

    public String getCode() {
        if (Code == null || Code.isEmpty())
            return CurrencyConverter.defaultCurrencyCode();
        return Code;
    }

    /**
     * Replaces the contents of the existing list rather than the reference, creating the list
     * first if it is null. Passing this same list as values empties it, because clear runs before
     * the copy.
     */
    public void setCurrencyRates(List<CurrencyRate> values) {
        if (CurrencyRates == null) {
            CurrencyRates = new ArrayList<>();
        }
        CurrencyRates.clear();
        for (CurrencyRate value : values) {
            CurrencyRates.add(value);
        }
    }

    /**
     * Unlike update, this leaves Code and the reload flag untouched.
     */
    public void setRateAverage(CurrencyRate rate) {
        RateDate = rate.RateDate;
        Converter = rate.Converter;
        Rate = rate.Rate;
        RateType = CurrencyRateType.Average;
    }

    public Boolean IsAverageRate() {
        return RateType == CurrencyRateType.Average;
    }

    public Boolean isDefault() {
        return CurrencyConverter.isDefaultCurrency(Code);
    }

    @Override
    public int hashCode() {
        int result = Code.hashCode();
        result = 31 * result + RateType.hashCode();
        result = 31 * result + RateDate.hashCode();
        result = 31 * result + Converter.hashCode();
        result = 31 * result + Rate.hashCode();
        return result;
    }

    /**
     * Returns the first entry whose Currency.Code matches code ignoring case, as the list's own
     * object. With no match it returns a fresh 1:1 rate whose Currency and RateDate are null. Each
     * entry must have a non-null Currency.
     */
    public CurrencyRate getRateOrDefault(String code) {
        CurrencyRate value = new CurrencyRate();
        value.Rate = BigDecimal.ONE;
        value.Converter = BigDecimal.ONE;
        if (CurrencyRates != null) {
            Iterator<CurrencyRate> iterator = CurrencyRates.iterator();
            while (iterator.hasNext()) {
                CurrencyRate rateCurrent = iterator.next();
                if (rateCurrent.Currency.Code.equalsIgnoreCase(code)) {
                    value = rateCurrent;
                    break;
                }
            }
        }

        return value;
    }

    public void setDefaultRate() {
        RateType = CurrencyRateType.Average;
        Converter = BigDecimal.ONE;
        Rate = BigDecimal.ONE;
    }

    /**
     * Converter is compared null-safely; the other fields must be non-null on this object.
     * BigDecimal.equals also checks scale, so a Rate of 1.0 against 1.00 makes the objects
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CurrencyInfo))
            return false;

        CurrencyInfo other = (CurrencyInfo) obj;

        if (!Objects.equals(this.Converter, other.Converter))
            return false;
        if (!this.Code.equals(other.Code))
            return false;
        if (this.RateType != other.RateType)
            return false;
        if (!this.RateDate.equals(other.RateDate))
            return false;
        return this.Rate.equals(other.Rate);
    }
}
