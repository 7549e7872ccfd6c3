package com.talronor.erpxt.base.model.talmeren;

/**
 * A line of a VAT sale register entry.
 */
public class VATSaleBookLine extends TalmeRenLine {
}
