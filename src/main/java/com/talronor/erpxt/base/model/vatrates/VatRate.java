/*
 * Represents a VAT rate whose identity is RateId alone. Equality, hash code and getIntValue all
 * use RateId, so two objects with the same RateId are interchangeable in sets and maps. The
 * four-argument constructor normalises the rate to a fraction, and idAndName and toString give
 * display forms.
 */
package com.talronor.erpxt.base.model.vatrates;

import app.support.DecimalUtils;
import app.support.IntValued;
import app.support.KeyValuePair;
import app.util.math.DecimalMath;

import java.io.Serializable;
import java.math.BigDecimal;

public class VatRate implements Serializable, IntValued {
    public Integer Id;
    public VatRateType Type;
    public String Name;
    public String Shortcut;
    public String Symbol;
    public String CountryCode;
    public String NameKey;
    public Boolean IsCountrySpecific;
    public BigDecimal Rate;
    public Integer RateId;

    @Override
    public int hashCode() {
        // Returns RateId unboxed, matching equals, which compares RateId only and ignores Rate,
        // Name and every other field.
        return RateId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        VatRate that = (VatRate) o;
        return this.RateId.equals(that.RateId);
    }

    @Override
    public int getIntValue() {
        return RateId;
    }

    /**
     * Leaves Id, Type and RateId null, while the text fields start empty and Rate starts at zero.
     */
    public VatRate(){
        Name ="";
        Shortcut ="";
        Symbol ="";
        CountryCode = "";
        NameKey = "";
        IsCountrySpecific = false;
        Rate = BigDecimal.ZERO;
    }

    public VatRate(Integer rateId, String name, BigDecimal rate)
    {
        this(rateId, name, rate, "");
    }
    public VatRate(Integer rateId, String name, BigDecimal rate, String symbol)
    {
        // A rate equal to or above one is divided by DecimalUtils.hundred(), so exactly 1 is
        // divided too; values below one are stored as given.
        if(DecimalUtils.isGreaterOrEqual(rate,BigDecimal.ONE))
            rate = DecimalMath.divide(rate,DecimalUtils.hundred());

        RateId=rateId;
        Name=name;
        Shortcut =name;
        this.Rate=rate;
        this.Symbol=symbol;
    }

    public KeyValuePair idAndName(){
        return new KeyValuePair(Integer.toString(RateId), Name);
    }

    public BigDecimal integerRate(){
        // Multiplies the stored fraction by hundred(); percentRate below returns the stored value
        // unchanged.
        return Rate.multiply(DecimalUtils.hundred());
    }
    public BigDecimal percentRate(){return  Rate;}

    @Override
    public String toString()
    {
        // Falls back to Shortcut when Name is null or empty.
        if(Name==null)
            return Shortcut;
        else if (Name.isEmpty())
            return Shortcut;
        else
            return Name;
    }
}
