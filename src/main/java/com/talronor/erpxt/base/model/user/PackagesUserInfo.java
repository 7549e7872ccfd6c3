/*
 * Extends the user info with package-private fields for activation, price, package text, original
 * licence and extended licence settings.
 */
package com.talronor.erpxt.base.model.user;

import com.talronor.erpxt.base.model.LicenseExtendedSettings;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.model.enums.License;

public class PackagesUserInfo extends UserInfo {

    Boolean IsActivated;

    String Price;

    String PackageText;

    License OriginalLicense;

    LicenseExtendedSettings LicenseExtendedSettings;

}
