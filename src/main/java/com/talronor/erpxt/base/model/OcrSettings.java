/*
 * OCR preferences: automatic OCR of e-invoices and hiding the verification-required dialog, both
 * off by default.
 */
package com.talronor.erpxt.base.model;

public class OcrSettings
{
    public Boolean AutoOcrEInvoices = false;
    public Boolean HideVerificationRequiredDialog = false;
}
