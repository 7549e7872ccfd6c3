/*
 * Account connection data with tokens, a device code and an int status. The status defaults to 0,
 * the code of WplAccountStatus.None.
 */
package com.talronor.erpxt.base.model.configuration;

import java.util.Date;

public class WplSettings {
    public Date StartDate;
    public Object AccessTokenExpirationDate;
    public String AccessToken;
    public String DeviceCode;
    public int AccountStatus;
    public String ExtendedPropertiesXml;
    public String RefreshToken;
}
