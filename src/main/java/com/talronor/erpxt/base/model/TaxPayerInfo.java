/*
 * Flat data holder for taxpayer status, the domestic-only flag, and the yearly exemption limit
 * together with the exempt sales value.
 */
package com.talronor.erpxt.base.model;

import java.math.BigDecimal;

public class TaxPayerInfo {
    public boolean IsTaxPayer ;
    public boolean IsDoingOnlyDomesticTransactions ;
    public boolean UseTaxExemptionLimit ;
    public int TaxExemptionLimitYear ;
    public BigDecimal TaxExemptionLimit ;
    public BigDecimal ExemptSaleValue ;
}
