/*
 * Attachment record extended with a description, the action type taken and a related document id.
 */
package com.talronor.erpxt.base.model.documentFile;

public class DocumentHistory extends DocumentAttachement{
    public String Description;
    public DocumentActionType ActionType;
    public Integer RelatedDocId;
}
