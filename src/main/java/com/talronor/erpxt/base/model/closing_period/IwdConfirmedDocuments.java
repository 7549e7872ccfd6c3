/*
 * Per-document confirmation result: id, number, confirmed flag and error message.
 */
package com.talronor.erpxt.base.model.closing_period;

public class IwdConfirmedDocuments {

    public int DocumentId;
    public Boolean Confirmed;
    public String DocumentNumber;
    public String ErrorMessage;
}
