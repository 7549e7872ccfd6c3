/*
 * Serializable exchange options: a start and end date, external-bookkeeping and resend flags, and
 * a nullable confirmation flag.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;
import java.util.Date;

public class ExchangeOptions implements Serializable {

	public boolean ExternalBookkeeping;
	public Date EndDate;
	public Date StartDate;
	public boolean IncludePreviouslySentDocuments;
	public Boolean ConfirmDocuments;
	
}
