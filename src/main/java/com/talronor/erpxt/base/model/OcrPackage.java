/*
 * OCR package state with null-safe checks of whether the user may run OCR now or add documents. A
 * null Boolean flag counts as false, and a null document count counts as 0.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class OcrPackage 
{
    public Integer NumberOfDocuments;
    public Date PackageExpirationDate;
    public Boolean IsActivePackage;
    public Boolean IsOfficePackage;
    public Boolean IsDemo;
    public Boolean IsPaidPackage;
    public Boolean IsAgreementsSigned;
    public String ErrorMessage;
    public String NumberOfDocumentsMessage;
    public boolean yesUserCanOcrNow()
    {
        // Either flag must be explicitly true; if both are null or false, the result is false.
        return isOfficePackageActive() || itIsPaidPackage();
    }
    private boolean isOfficePackageActive()
    {
        return this.IsOfficePackage == null ? false : this.IsOfficePackage;
    }   
    
    public String ocrErrorMessage()
    {
        // Never returns null, so callers can show the result directly.
        return this.ErrorMessage == null ? "" : this.ErrorMessage;
    }
    
    public boolean youCanAdd()
    {
        int ileDokumentow = this.NumberOfDocuments != null ? this.NumberOfDocuments : 0;
        // Unlike yesUserCanOcrNow, a positive document count also allows adding. With
        // NumberOfDocuments 3 and no office or paid package the result is true, while null or 0
        // gives false.
        return (isOfficePackageActive()) || (itIsPaidPackage()) || (ileDokumentow > 0);
    }
    private boolean itIsPaidPackage()
    {
        return this.IsPaidPackage == null ? false : this.IsPaidPackage;
    }
    private boolean itIsDemo()
    {
        if (itIsPaidPackage()) return false;
        return this.IsDemo == null ? true : this.IsDemo;
    }
}
