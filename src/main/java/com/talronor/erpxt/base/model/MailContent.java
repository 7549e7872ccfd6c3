/*
 * Mail body text together with its subject line.
 */
package com.talronor.erpxt.base.model;

public class MailContent extends BusinessBase{
    public String Content;
    //Mail Title
    public String Subject;
}
