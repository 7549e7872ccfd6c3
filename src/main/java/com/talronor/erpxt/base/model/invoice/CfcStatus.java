package com.talronor.erpxt.base.model.invoice;

import com.google.gson.annotations.SerializedName;

/**
 * Defines CFC participation of this document
 */
public enum CfcStatus {
	/**
	 * Gson reads and writes these as the string codes "0", "1" and "2", so they must stay stable.
	 */
	@SerializedName("0")
	None,
	@SerializedName("1")
	Processed,
	@SerializedName("2")
	Rejected
}
