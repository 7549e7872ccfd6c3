/*
 * Serializable order line with offer and snapshot ids, quantity, price and cost as BigDecimal,
 * descriptive product data and the VAT rate kept as text.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class Item implements Serializable
{
    public String SnapshotId;
    public int OfferId;
    public int Quantity;
    public BigDecimal Price;
    public BigDecimal Cost;
    public String Title;
    public String Ean;
    public String ProducerCode;
    public String MainPhotoUrl;
    public String VatRate;
}
