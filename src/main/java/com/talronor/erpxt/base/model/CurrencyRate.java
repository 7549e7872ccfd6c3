/*
 * Exchange rate of one Currency on a date, with Rate and Converter used as in CurrencyInfo. It
 * converts values, builds a 1:1 default-currency rate, and is built from a CurrencyInfo.
 */
package com.talronor.erpxt.base.model;

import app.activity.AppLog;
import app.binding.CurrencyConverter;
import app.support.DecimalUtils;
import app.util.math.DecimalMath;

import dates.DateFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class CurrencyRate extends AggregateRoot {
    public BigDecimal Rate;

    public CurrencyRate() {
    }

    /**
     * Copies Currency into a new object, so v.Currency must be non-null.
     */
    public CurrencyRate(CurrencyRate v) {
        super(v);
        Rate = v.Rate;
        RateDate = v.RateDate;
        Converter = v.Converter;
        Currency = new Currency(v.Currency);
    }

    public Date RateDate;
    public BigDecimal Converter;
    public Currency Currency;

    /**
     * The name is set to the code, and the date comes from getDateOnly.
     */
    public static CurrencyRate defaultRate() {
        CurrencyRate r = new CurrencyRate();
        r.Currency = new Currency();
        r.Currency.Code = CurrencyConverter.defaultCurrencyCode();
        r.Currency.Name = r.Currency.Code;
        r.RateDate = new DateFormatter().getDateOnly();
        r.Rate = r.Converter = BigDecimal.ONE;
        return r;
    }

    /**
     * Builds a new rate from the CurrencyInfo's fields without reading this object; the code
     * serves as both code and name of the Currency.
     */
    public CurrencyRate From(CurrencyInfo currencyInfo) {
        CurrencyRate v = new CurrencyRate();
        v.Rate = currencyInfo.Rate;
        v.Converter = currencyInfo.Converter;
        v.RateDate = currencyInfo.RateDate;
        v.Currency = new Currency(currencyInfo.Code, currencyInfo.Code);
        return v;
    }

    /**
     * Multiplies at scale 6, then divides by Converter; for value 10, Rate 4.2 and Converter 1 the
     * result is 42. A zero Converter yields zero.
     */
    public BigDecimal CalculateValue(BigDecimal value) {
        int scale = 6;
        if (DecimalUtils.isZero(Converter))
            return BigDecimal.ZERO;

        BigDecimal a = DecimalMath.multiply(value, Rate, scale);
        return DecimalMath.divide(a, Converter);
    }

    public void Debug() {
        StringBuilder sb = new StringBuilder();
        sb.append("CurrencyRate: ");
        sb.append(Currency.Code);
        sb.append("|");
        sb.append(RateDate);
        sb.append("|");
        sb.append(Rate);
        sb.append("|");
        sb.append(Converter);
        AppLog.logDebug(sb.toString());
    }
}
