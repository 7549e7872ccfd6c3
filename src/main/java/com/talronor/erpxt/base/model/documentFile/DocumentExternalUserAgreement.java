/*
 * Plain holder that pairs a URL with a document GUID and a macro string.
 */
package com.talronor.erpxt.base.model.documentFile;

public class DocumentExternalUserAgreement {
    public String URL;
    public String DocumentGuid;
    public String Macro;
}
