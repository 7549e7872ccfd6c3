/*
 * One row of a VAT breakdown, holding a rate with its gross, net and VAT amounts.
 */
package com.talronor.erpxt.base.model.pos;

import com.talronor.erpxt.base.model.Entity;

import java.math.BigDecimal;

public class POSVatTable extends Entity {
    public POSVatRate VatRate;
    public BigDecimal GrossValue;
    public BigDecimal NetValue;
    public BigDecimal VatValue;
}
