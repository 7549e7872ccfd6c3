/*
 * Connection and import settings: the connection mode, an automatic import flag, an authorization
 * token, several reference number strings, a Date field and a chargeback id.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;
import com.talronor.erpxt.base.model.invoice.KsefConnectionMode;

import java.util.Date;

public class KSeFSettings extends BusinessBase {
    public KsefConnectionMode ConnectionMode;
    public Boolean AutomaticImport;
    public String KSefAuthorizationToken;
    public String ElementReferenceNumber;
    public Date HasAnyProductionConfirmation;
    public String CredentialsElementReferenceNumber;
    public String OCRChargebackId;
}
