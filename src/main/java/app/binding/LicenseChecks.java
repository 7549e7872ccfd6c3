/*
 * Answers license questions in two ways. Some checks classify a raw license type number. Others
 * read the session's license and bookkeeping state from AppState and FeatureChecker.
 */
package app.binding;

import com.talronor.erpxt.base.model.LicenseInfo;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.model.enums.ExtendedLicenseState;
import com.talronor.erpxt.base.model.enums.License;
import com.talronor.erpxt.base.model.product.ProductSummary;

import app.session.AppState;

public class LicenseChecks
{
    public static boolean isDemoMode()
    {
        return AppState.isKhBookkeeping();
    }

    /**
     * The special set {6, 7, 14, 15} lies inside the paid set {4, 5, 6, 7, 12, 13, 14, 15}, so
     * every special type is also paid. Of the special types, only 7 and 15 are also trial types.
     */
    public static boolean isSpecialLicenseType(int licenseType) {
        if (licenseType != 6 && licenseType != 7 && licenseType != 14 && licenseType != 15) {
            return false;
        }
        return true;
    }

    /**
     * A null license counts as exhausted, and so does either expired state. Beyond that, the
     * license is exhausted only when demoDocuments() is true and the remaining demo count is
     * exactly 0. A non-demo license with remaining documents returns false.
     */
    public static boolean isLicenseExhausted(LicenseInfo licenseInfo) {
        if (licenseInfo == null) return true;
        ExtendedLicenseState extendedLicenseState = licenseInfo.ExtendedLicenseStateValue;
        if (extendedLicenseState == ExtendedLicenseState.ExpiredDemoDate
                || extendedLicenseState == ExtendedLicenseState.ExpiredLicense) {
            return true;
        }
        if (licenseInfo.demoDocuments() == false) return false;
        if (licenseInfo.RemainingDemoDocumentCount.intValue() == 0) return true;
        return false;
    }

    public static boolean hasMagazineLicense() {
        return FeatureChecker.isVatEnabled() && AppState.isFlatRateBookkeeping();
    }

    public static boolean isPaidLicenseType(int licenseType) {
        if (!(licenseType == 4 || licenseType == 5 || licenseType == 6 || licenseType == 7 ||
                licenseType == 12 || licenseType == 13 || licenseType == 14 || licenseType == 15)) {
            return false;
        }
        return true;
    }

    public static boolean isTrialLicenseType(int licenseType) {
        if (licenseType != 5 && licenseType != 7 && licenseType != 13 && licenseType != 15) {
            return false;
        }
        return true;
    }

    public static boolean hasFullLicense() {
        return FeatureChecker.isVatEnabled() && AppState.isKpBookkeeping();
    }

    public static boolean hasRetailLicense()
    {
        UserInfo userInfo = AppState.userInfo;
        if (userInfo == null) return false;
        LicenseInfo licInfo = userInfo.License;
        // With user info present, its License is read without a null check. The selected license
        // being All, or either retail flag, is enough.
        if (                        licInfo.getSelectedLicense() == License.All
                || licInfo.hasRetailLicense()
                || licInfo.hasRetailPaidLicense()
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both conditions are needed: a retail license, and a non-null product whose magazine states
     * mode is active.
     */
    public static boolean isMagazineActive(ProductSummary product) {
        if (hasRetailLicense() == false) return false;
        if (product == null || product.isMagazineStatesModeActive() == false) {
            return false;
        }
        return true;
    }
}
