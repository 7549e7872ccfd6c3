/*
 * Settings whose constructor turns all three flags off, clears LastSynchro and ShopHash, and
 * empties the inherited ExtendedPropertiesXml.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class IMallSettings extends BusinessBase {


	public IMallSettings()
	{
		IMallEnabled = false;
		SynchroActivated = false;
		SendMagazineStates = false;
		LastSynchro = null;
		ShopHash = null;
		ExtendedPropertiesXml = "";
	}


	public Boolean IMallEnabled;

	public Boolean SynchroActivated;

	public Boolean SendMagazineStates;

	public Date LastSynchro;

	public String ShopHash;

}
