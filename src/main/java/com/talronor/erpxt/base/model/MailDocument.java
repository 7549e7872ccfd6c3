/*
 * Mail to send, with its recipients and options; by default it goes to the customer only and all
 * texts are empty.
 */
package com.talronor.erpxt.base.model;

public class MailDocument extends BusinessBase {
    public String Content = "", Subject="", Recipients="", SecondRecipients = "";

    public boolean SendSeparately=false, SendCopyToSender=false, SendToCustomer=true, SendToSecondCustomer=false;
}
