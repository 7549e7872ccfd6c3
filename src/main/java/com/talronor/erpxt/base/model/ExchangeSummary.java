/*
 * Serializable exchange result whose counts start at zero, with an empty number list and NoData
 * status; DocumentConfirmationLog stays null until assigned.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.ExchangeStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExchangeSummary implements Serializable {

	public Integer PaymentTypesAmount = 0;
	public Integer CustomersAmount = 0; 
	public Integer DocumentsAmount = 0;
	public ArrayList<String> DocumentsNumbers = new ArrayList<String>(0);
	public ExchangeStatus Status = ExchangeStatus.NoData;
	public List<DocumentConfirmationResult> DocumentConfirmationLog = null;
}
