/*
 * Holds the fields of a TSE signing result; it counts as registered only when Id is set and not 0
 * and ReturnValue is exactly 0.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.Entity;

import java.util.Date;

public class ATrustTseResult extends Entity {
	public String ApiKey;
	public String DateFormat;
	public Integer ReturnValue;
	public String SerialNumber;
	public Integer SignatureCounter;
	public String SignatureValue;
	public Date StartTime;
	public Date StopTime;
	public Integer TransactionNumber;

	public boolean isRegisteredInTse() {
		if (Id == null) return false;
		if (Id.equals(0)) return false;
		if (ReturnValue == null) return false;

		return ReturnValue == 0;
	}
}
