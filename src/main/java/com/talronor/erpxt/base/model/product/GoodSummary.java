/*
 * Summarizes one supply of a product, with quantity, price, value and document number. Numbers
 * default to zero and strings to empty, while Date and Version start as null.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.Entity;

import java.math.BigDecimal;
import java.util.Date;

public class GoodSummary extends Entity {
    public int SupplyId = 0;
    public int ProductId = 0;
    public BigDecimal Quantity = BigDecimal.ZERO;
    public BigDecimal Price = BigDecimal.ZERO;
    public BigDecimal Value = BigDecimal.ZERO;
    public String DocumentNumber = "";
    public Date Date = null;
    public String Version = null;
}
