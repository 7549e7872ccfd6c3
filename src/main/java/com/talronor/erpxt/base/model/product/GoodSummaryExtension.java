/*
 * Adds unit-of-measure and currency strings, both defaulting to empty, to GoodSummary.
 */
package com.talronor.erpxt.base.model.product;

public class GoodSummaryExtension extends GoodSummary
{
    public String UnitOfMeasurment = "";
    public String CurrencyCode = "";
}
