/*
 * Mail that also carries print settings; Args starts as a new PrintArgs.
 */
package com.talronor.erpxt.base.model;

public class MailDocumentWithPrint extends MailDocument{
    public Integer Type;
    public String Lang;
    public PrintArgs Args = new PrintArgs();
}
