/*
 * Holds one document issued at a point of sale. It adds the linked document, its payment type, and
 * its income, expenditure, VAT and discount amounts to the shared POSIssuable fields.
 */
package com.talronor.erpxt.base.model.pos;

import com.talronor.erpxt.base.model.DocumentWithVatTable;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;

import java.math.BigDecimal;
import java.util.ArrayList;

public class POSDocumentData extends POSIssuable {
    public Integer CompanyInfo;

    /**
     * The full document object, kept next to the flattened number, customer and amount fields
     * below.
     */
    public DocumentWithVatTable Document;

    public DocumentsType DocumentType;

    public PaymentTypeDefinitionType DocumentPaymentType;

    public String DocumentNumber;

    public String DocumentCustomerName;

    public BigDecimal DocumentGrossIncome;

    public BigDecimal DocumentVatRate;

    public BigDecimal DocumentGrossExpenditure;

    public BigDecimal DocumentVatTotal;

    public BigDecimal DocumentDiscountPercent;

    public BigDecimal DocumentDiscountValue;

    /**
     * A per-rate VAT breakdown with one POSVatTable row for each rate.
     */
    public ArrayList<POSVatTable> VatTables;
}
