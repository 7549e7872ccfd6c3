/*
 * Retail and warehouse options, including conversion state, with two helpers that read that state
 * null-tolerantly.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class RetailSettings extends BusinessBase {
    public WarehouseCalculationType WarehouseCalculationType;
    public Boolean CheckDocumentChronology;
    public Boolean CodeScanner;
    public Boolean ContainsWarehouseDocument;
    public String PosDescription;
    public String NotConfirmedInvoicesDescription;
    public BrexitConversion BrexitConversion_2;
    public Boolean DonePkwiuToCnConversion;

    public boolean brexitConversionWasDone() {
        // Both Yes and Rejected count as done; only null or No give false.
        return BrexitConversion_2 != null && BrexitConversion_2 != BrexitConversion.No;
    }

    public boolean pkwiuToCnConversionWasDone() {
        // A null flag is read as not done.
        return DonePkwiuToCnConversion == null ? false :  DonePkwiuToCnConversion;
    }
}
