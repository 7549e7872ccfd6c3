/*
 * Checks how LicenseInfo derives its answers from the public SelectedLicense, AccountLicense and
 * ExtendedLicenseStateValue fields. The two licences combine into one value; with no licence, even
 * a set extended state reads as null; and an expired state makes a licence invalid.
 */
package com.talronor.erpxt.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talronor.erpxt.base.model.enums.ExtendedLicenseState;
import com.talronor.erpxt.base.model.enums.License;

import org.junit.Test;

public class LicenseInfoTest {

    @Test
    public void selectedAndAccountLicencesCombine() {
        LicenseInfo info = new LicenseInfo();
        info.SelectedLicense = License.Retail;
        info.AccountLicense = License.InvoicePaid;
        // Retail selected with InvoicePaid on the account reads as RetailInvoicePaid, which counts
        // as paid retail but not as bookkeeping.
        assertEquals(License.RetailInvoicePaid, info.getSelectedLicense());
        assertTrue(info.hasRetailPaidLicense());
        assertFalse(info.hasBookkeepingLicence());
    }

    @Test
    public void noLicenceGrantsNothing() {
        LicenseInfo info = new LicenseInfo();
        info.ExtendedLicenseStateValue = ExtendedLicenseState.DemoDocuments;
        assertNull(info.getSelectedLicense());
        assertFalse(info.hasInvoiceLicence());
        assertFalse(info.hasRetailLicense());
        // The extended state was set yet reads as null with no licence, and demoDocuments follows
        // that null.
        assertNull(info.getExtendedLicenseState());
        assertFalse(info.demoDocuments());
    }

    @Test
    public void expiredStatesAreNotValid() {
        LicenseInfo info = new LicenseInfo();
        info.SelectedLicense = License.Invoice;
        info.ExtendedLicenseStateValue = ExtendedLicenseState.ExpiredDemoDate;
        // Same licence, different state: ExpiredDemoDate makes it invalid while DemoDocuments
        // keeps it valid.
        assertFalse(info.hasValidLicense());
        info.ExtendedLicenseStateValue = ExtendedLicenseState.DemoDocuments;
        assertTrue(info.hasValidLicense());
        assertTrue(info.demoDocuments());
    }
}
