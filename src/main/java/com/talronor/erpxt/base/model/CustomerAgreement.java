/*
 * A customer's acceptance of an Agreement, with the dates, sources and IPs of giving and
 * cancelling it. Channels has no initializer and stays null until assigned.
 */
package com.talronor.erpxt.base.model;

import java.util.ArrayList;
import java.util.Date;

public class CustomerAgreement extends Entity {
    public Agreement Agreement;
    public Date AgreementDate;
    public Date CancellationDate;
    public String CancellationReason;
    public String IP;
    public String Source;
    public String CancellationSource;
    public String CancellationIP;
    public ArrayList<CustomerAgreementChannel> Channels;

}
