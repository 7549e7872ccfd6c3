package com.talronor.erpxt.base.model.user;

import com.talronor.erpxt.base.model.BusinessBase;
import com.talronor.erpxt.base.model.enums.License;
import com.talronor.erpxt.base.model.eshop.EShopVersion;

public class UserEditInfo extends BusinessBase {
    public Integer Id;
    public String UserName;
    public String FullName;
    public Boolean IsAdmin;
    public License SelectedLicense;
    public Boolean IsActive;
    public Boolean IsAuditor;
    public Boolean EShopSelected;
    public EShopVersion EShopType;
    public Boolean BISelected;
    public Boolean MonthlyPayments;
    public Boolean PosSelected;

    /**
     * User name, active and auditor flags, and the licence, e-shop, BI and monthly-payment values
     * of its License come from userInfo. Id, IsAdmin and PosSelected stay
     * unchanged.
     */
    public void fromPackagesUserInfo(PackagesUserInfo userInfo, String fullName){
        this.UserName = userInfo.Name;
        this.FullName = fullName;
        this.SelectedLicense = userInfo.License.SelectedLicense;
        this.IsActive = userInfo.IsActive;
        this.IsAuditor = userInfo.IsAuditor;
        this.EShopSelected = userInfo.License.EShopSelected;
        this.EShopType = userInfo.License.EShopType;
        this.BISelected = userInfo.License.BISelected;
        this.MonthlyPayments = userInfo.License.MonthlyPayments;
    }
}
