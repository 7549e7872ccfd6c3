/*
 * Links an employee to an Agreement, recording the agreement date, IP and source, the matching
 * cancellation date, reason, IP and source, and its channels.
 */
package com.talronor.erpxt.base.model;

import java.util.ArrayList;
import java.util.Date;

public class EmployeeAgreement extends Entity {

    public Agreement Agreement;

    public Date AgreementDate;

    public Date DateCancellationDate;

    public String CancellationReason;

    public String CancellationIP;

    public String CancellationSource;

    public String IP;

    public String Source;

    public ArrayList<EmployeeAgreementChannel> Channels;

}
