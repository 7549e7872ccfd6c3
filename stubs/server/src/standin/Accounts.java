// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Licence, limit and purchase answers: those of an account that has paid for nothing. The licence
 * answer always refuses (no licence of any kind, no demo documents left, its state an expired licence);
 * limits are zero; the OCR package is inactive. Nothing here grants anything.
 */
final class Accounts {
    private Accounts() {
    }

    static JsonObject licenseInfo() {
        JsonObject o = new JsonObject();
        for (String date : new String[]{"InvoiceExpirationDate", "DemoExpirationDate", "RetailExpirationDate", "BookkeepingExpirationDate",
                "ExtendedBookkeepingExpirationDate", "TrustedExchangeLicenseExpirationDate", "EShopExpirationDate", "BIExpirationDate",
                "PosExpirationDate", "Item"}) {
            o.add(date, JsonNull.INSTANCE);
        }
        for (String license : new String[]{"SelectedLicense", "AccountLicense", "CurrentLicense", "EShopType"}) {
            o.add(license, JsonNull.INSTANCE);
        }
        o.addProperty("ExtendedLicenseStateValue", 3); // ExtendedLicenseState.ExpiredLicense
        for (String flag : new String[]{"Reseller", "EShopSelected", "BISelected", "PosSelected", "MonthlyPayments", "RecurringPayments",
                "IsFreeLicense", "ASP", "KSeFAllowed", "HasSelectedLicense", "AutomaticKsefSendingInvoices"}) {
            o.addProperty(flag, false);
        }
        for (String count : new String[]{"DemoInvoiceCount", "DemoBookkeepingCount", "DemoExtendedBookkeepingCount", "RemainingDemoDocumentCount"}) {
            o.addProperty(count, 0);
        }
        return o;
    }

    static JsonObject limits(int salesDocuments, int purchaseDocuments) {
        JsonObject o = new JsonObject();
        o.addProperty("SalesDocumentsLimit", 0);
        o.addProperty("PurchaseDocumentsLimit", 0);
        o.addProperty("SalesDocumentsCount", salesDocuments);
        o.addProperty("PurchaseDocumentsCount", purchaseDocuments);
        return o;
    }

    static JsonObject ocrPackage() {
        JsonObject o = new JsonObject();
        o.addProperty("NumberOfDocuments", 0);
        o.add("PackageExpirationDate", JsonNull.INSTANCE);
        o.addProperty("IsActivePackage", false);
        o.addProperty("IsOfficePackage", false);
        o.addProperty("IsDemo", false);
        o.addProperty("IsPaidPackage", false);
        o.addProperty("IsAgreementsSigned", false);
        o.addProperty("ErrorMessage", "No OCR package bought");
        o.addProperty("NumberOfDocumentsMessage", "0");
        return o;
    }
}
