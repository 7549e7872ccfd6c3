/*
 * Account and user profile data, including tenant, client, reseller, licence, role flags and
 * campaign tracking fields. Helper getters turn ClientId into display text, choose which name to
 * show, and ask the licence whether POS is selected.
 */
package com.talronor.erpxt.base.model;

import dates.DateFormatter;

import java.util.Date;

public class UserInfo extends Entity
{
    public String Name;
    public String FullName;
    public String Mail;
    public String PIN;
    public String Guid;
    public String GroupId;
    public String GroupName;
    public String CSMHash;
    public String UserHash;
    public String TenantName;
    public Integer TenantId;
    public Integer ClientId;
    public String CfcToken;
    public Integer AccountId;
    public Date CreationDate;
    public Integer CfcAccountStatus;
    public Date RegistrationDate;
    public Boolean SentToVerification;
    public Boolean Verified;
    public String InstallationNumber;
    public Date ResellerChangeDate;
    public Integer ResellerId;
    public Date LastRemindDate;
    public Integer BonusMonths;
    public Integer TotalBonusMonths;
    public Integer ReselledUsersCount;
    public Date LastCommercialInfoDate;
    public Integer ExternalAccountantOfficeId;
    public Integer ExternalAccountantId;
    public LicenseInfo License;
    public Boolean IsAdmin;
    public Boolean IsAuditor;
    public String Promotion;
    public Boolean PublicApiGranted;
    public String ApplicationId;
    public Boolean IsActive ;
    public Boolean HasManyAccounts;
    public Boolean IsDefaultAccount;
    public Boolean IsMBR;
    public Boolean IsRemoved;

    public String UtmSource;
    public String UtmMedium;
    public String UtmCampaign;
    public String UtmTerm;
    public String UtmMt;

    /**
     * Declared with a void return type, so it is an ordinary method and not a constructor. These
     * defaults are set only when it is called; a new instance otherwise keeps null in every field
     * declared here. RegistrationDate comes from new DateFormatter().toDate().
     */
    public void UserInfo () {
        this.License = new LicenseInfo();
        this.Guid = "";
        this.RegistrationDate = new DateFormatter().toDate();
        this.ClientId = 0;
        this.InstallationNumber = "";
        this.PIN = "";
        this.ResellerId = null;
        this.ResellerChangeDate = null;
        this.SentToVerification = false;
        this.Verified = false;
        this.LastRemindDate = null;
        this.BonusMonths = 0;
        this.TotalBonusMonths = 0;
        this.ReselledUsersCount = 0;
        this.LastCommercialInfoDate = null;
        this.IsAdmin = false;
        this.IsAuditor = false;
        this.PublicApiGranted = false;
        this.UtmSource = "";
        this.UtmMedium = "";
        this.UtmCampaign = "";
        this.UtmTerm = "";
        this.UtmMt = "";
        this.IsRemoved = false;
        this.ApplicationId = "";
        this.TenantName = "";
        this.IsMBR = false;
    }

    /**
     * Returns an empty string for both a null and a zero ClientId, so 0 is never shown; a ClientId
     * of 42 gives "42".
     */
    public String getClientID() {
        if (ClientId == null) return "";
        if (ClientId == 0) return "";
        return ClientId.toString();
    }

    /**
     * Falls back to Name when FullName is null or empty; Name itself may also be null.
     */
    public String getDisplayName() {
        if (FullName == null) return Name;
        if (FullName.isEmpty()) return Name;
        return FullName;
    }

    /**
     * Returns false when there is no licence; otherwise the licence's isPosSelected gives the
     * answer.
     */
    public Boolean hasPosLicence() {
        if (License == null) return false;
        else return License.isPosSelected();
    }

}
