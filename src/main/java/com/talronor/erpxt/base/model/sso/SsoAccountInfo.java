/*
 * Holds one single-sign-on provider entry: a tag, a display name and whether a one-time password
 * is required. Fields start as empty strings and false.
 */
package com.talronor.erpxt.base.model.sso;

public class SsoAccountInfo {
    private String tag = "";

    private String name = "";

    private boolean otp = false;


    public String getServiceName() {
        return name;
    }

    public String getServiceTag() {
        return tag;
    }

    public boolean isOtpRequired() {
        return otp;
    }

    public void setOtpRequired(boolean otpRequired) {
        otp = otpRequired;
    }

    public void setServiceName(String lblName) {
        this.name = lblName;
    }

    public void setServiceTag(String tag) {
        this.tag = tag;
    }
}
