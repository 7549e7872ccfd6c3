/*
 * Kinds of accounting template, numbered 1 to 18 with no zero constant. Unlike the None-based
 * enums, the fallback in fromInteger is Invoice, while toInteger still encodes null as 0. Gson
 * uses the annotation strings, which repeat the same numbers as the value field and both switches.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Numbering starts at 1, so 0 is not the code of any constant here.
 */
public enum AccountingTemplateType implements IntValued {
    @SerializedName("1")
    Invoice(1),
    @SerializedName("2")
    MarginInvoice(2),
    @SerializedName("3")
    Receipt(3),
    @SerializedName("4")
    FiscalReceipt(4),
    @SerializedName("5")
    PurchaseInvoice(5),
    @SerializedName("6")
    VATSaleBook(6),
    @SerializedName("7")
    VATPurchaseBook(7),
    @SerializedName("8")
    ReceiptBook(8),
    @SerializedName("9")
    CashReport(9),
    @SerializedName("10")
    BankReport(10),
    @SerializedName("11")
    VAT7Declaration(11),
    @SerializedName("12")
    PIT36Declaration(12),
    @SerializedName("13")
    Salary(13),
    @SerializedName("14")
    AssetReceipt(14),
    @SerializedName("15")
    AssetAmortization(15),
    @SerializedName("16")
    AssetImprovement(16),
    @SerializedName("17")
    AssetLiquidation(17),
    @SerializedName("18")
    ExchangeDifference(18),;

    /**
     * Holds the 1 to 18 code returned by getIntValue, identical to the annotation string.
     */
    private final int value;

    AccountingTemplateType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue(){
        return value;
    }

    /**
     * Maps a code from 1 to 18 to its constant. For example, 11 gives VAT7Declaration.
     */
    public static AccountingTemplateType fromInteger(int val) {
        switch (val) {
            case 1: return Invoice;
            case 2: return MarginInvoice;
            case 3: return Receipt;
            case 4: return FiscalReceipt;
            case 5: return PurchaseInvoice;
            case 6: return VATSaleBook;
            case 7: return VATPurchaseBook;
            case 8: return ReceiptBook;
            case 9: return CashReport;
            case 10: return BankReport;
            case 11: return VAT7Declaration;
            case 12: return PIT36Declaration;
            case 13: return Salary;
            case 14: return AssetReceipt;
            case 15: return AssetAmortization;
            case 16: return AssetImprovement;
            case 17: return AssetLiquidation;
            case 18: return ExchangeDifference;

        }
        // Codes outside 1 to 18, including 0, land here and become Invoice. Combined with
        // toInteger(null) returning 0, a null value encoded and decoded again comes back as
        // Invoice, not null.
        return Invoice;
    }

    /**
     * Encodes by switch. The values match each constant's value field, for example
     * ExchangeDifference gives 18.
     */
    public static int toInteger(AccountingTemplateType x) {
        // Null becomes 0, a number that no constant uses. fromInteger turns it into Invoice.
        if (x==null) return 0;
        switch (x) {
            case Invoice: return 1;
            case MarginInvoice: return 2;
            case Receipt: return 3;
            case FiscalReceipt: return 4;
            case PurchaseInvoice: return 5;
            case VATSaleBook: return 6;
            case VATPurchaseBook: return 7;
            case ReceiptBook: return 8;
            case CashReport: return 9;
            case BankReport: return 10;
            case VAT7Declaration: return 11;
            case PIT36Declaration: return 12;
            case Salary: return 13;
            case AssetReceipt: return 14;
            case AssetAmortization: return 15;
            case AssetImprovement: return 16;
            case AssetLiquidation: return 17;
            case ExchangeDifference: return 18;

        }
        // Reached only by a constant without a case. It returns 0, which decodes back to Invoice.
        return 0;
    }
}
