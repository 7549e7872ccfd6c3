/*
 * Subtype of DocumentAttachement that adds no members and exists as a separate type.
 */
package com.talronor.erpxt.base.model.documentFile;

public class OcrInputFile extends DocumentAttachement{

}
