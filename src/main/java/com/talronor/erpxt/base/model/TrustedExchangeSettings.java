/*
 * Settings for exchanging data with an accounting office. Its flags start false and the account
 * status starts as WaitingForActivation.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class TrustedExchangeSettings extends BusinessBase {

	public Boolean IsActive = false;
	public String AccountingOfficeEmail = "";
	public String AccountingOfficeName = "";
	public AccountStatus AccountStatus = com.talronor.erpxt.base.model.AccountStatus.WaitingForActivation;
	public Date LastExportDate = null;
	public Integer AccountingOfficeId = null;
	public Boolean UserConfirmed = false;


}
