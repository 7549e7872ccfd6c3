/*
 * Data holder pairing one product id with a list of integer VAT rate values.
 */
package com.talronor.erpxt.base.model.vatrates;

import java.util.ArrayList;

public class GetProductsVatRatesData
{
    public Integer ProductId;
    public ArrayList<Integer> ProductVatRates;
}
