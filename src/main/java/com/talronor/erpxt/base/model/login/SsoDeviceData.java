/*
 * Device details for single sign-on login; os and type start fixed, and lang comes from the
 * default locale at construction.
 */
package com.talronor.erpxt.base.model.login;

import java.util.Locale;

public class SsoDeviceData {
	public String os = "Android";
	public String type = "MOBILE";
	public String lang;
	public String platform;
	public String name;
	public String uuid;
	public String vendor;
	public String platformVersion;
	public String osVersion;

	public SsoDeviceData()
	{
		lang = Locale.getDefault().getLanguage();
	}
}
