package com.talronor.erpxt.base.model.talmeren;

import com.google.gson.annotations.SerializedName;
import com.talronor.erpxt.base.model.AccountBaseSnapshot;
import com.talronor.erpxt.base.model.KPBookPositionType;
import com.talronor.erpxt.base.model.product.ProductType;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A line of a VAT register entry: its amounts at one VAT rate and the positions of the revenue
 * book (KP), the VAT-7 declaration and the VAT-UE summary it goes to.
 */
public class TalmeRenLine implements Serializable {
    public Integer Id;
    public Integer KPBookPositionType;
    public KPBookPositionType KPBookPosition;
    public Integer VatRateType;
    public VatRate VatRate;
    public BigDecimal NetValue;
    public BigDecimal NetValueCurrency;
    public BigDecimal VatValue;
    public BigDecimal VatValueCurrency;
    public BigDecimal GrossValue;
    public BigDecimal GrossValueCurrency;
    @SerializedName("ProductType")
    public ProductType ProductType_2;
    public Integer VAT7PositionType;
    public VAT7PositonType VAT7Position;
    public Integer VATUEPositionType;
    public VATUEPositonType VATUEPosition;
    public AccountBaseSnapshot Account;
}
