/*
 * Holds a verification status with the user name and language. Each boolean method tests for one
 * status, and a null status makes every one of them false, so no state is reported.
 */
package com.talronor.erpxt.base.model.user;

import com.talronor.erpxt.base.model.user.enums.UserVerificationStatus;

public class UserVerification {

    public UserVerificationStatus verificationStatus;
    public String UserName;
    public String Lang;

    public boolean isVerify() {
        if (verificationStatus == null) {
            return false;
        } else return verificationStatus == UserVerificationStatus.UserExist;
    }

    public boolean isSessionExpired() {
        if (verificationStatus == null) {
            return false;
        } else return verificationStatus == UserVerificationStatus.SessionExpired;
    }

    public boolean isMBR() {
        if (verificationStatus == null) {
            return false;
        } else return verificationStatus == UserVerificationStatus.UserExistsButMBR;
    }

    public boolean isXT() {
        if (verificationStatus == null) {
            return false;
        } else return verificationStatus == UserVerificationStatus.UserExistsButXT;
    }

    /**
     * A null status gives false here too, so a missing status is not read as an unknown user.
     */
    public boolean userNotExitsOnServer() {
        if (verificationStatus == null) return false;

        else return verificationStatus == UserVerificationStatus.UserNotExist;
    }
}
