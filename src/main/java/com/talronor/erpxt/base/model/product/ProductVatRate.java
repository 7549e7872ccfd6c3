/*
 * Holds one VAT rate id for a product, listed in Product.VatRates.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.Entity;

public class ProductVatRate extends Entity {

    public Integer RateId;

    public ProductVatRate() {

    }

}
