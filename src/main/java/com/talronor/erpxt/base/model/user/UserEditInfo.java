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
     * Only user name, active and auditor flags come from userInfo. License, e-shop, BI and
     * monthly-payment values come from static fields on License. Id, IsAdmin and PosSelected stay
     * unchanged.
     */
    public void fromPackagesUserInfo(PackagesUserInfo userInfo, String fullName){
        this.UserName = userInfo.Name;
        this.FullName = fullName;
        this.SelectedLicense = com.talronor.erpxt.base.model.enums.License.SelectedLicense;
        this.IsActive = userInfo.IsActive;
        this.IsAuditor = userInfo.IsAuditor;
        this.EShopSelected = com.talronor.erpxt.base.model.enums.License.EShopSelected;
        this.EShopType = com.talronor.erpxt.base.model.enums.License.EShopType;
        this.BISelected = com.talronor.erpxt.base.model.enums.License.BISelected;
        this.MonthlyPayments = com.talronor.erpxt.base.model.enums.License.MonthlyPayments;
    }
}
