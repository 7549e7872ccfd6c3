package com.talronor.erpxt.base.model.enums;

public enum UpgradeLicenseMode {
	/**
	 * Declared first, so None has ordinal 0. Reordering the constants shifts every ordinal.
	 */
	None,
	//Umiejetność kupienia licencji
	Buy,
	//Umiejetność przedłużenia licencji
	Prolong,
	//Umiejetość wydłużenia okresu UA
	Extend;


}
