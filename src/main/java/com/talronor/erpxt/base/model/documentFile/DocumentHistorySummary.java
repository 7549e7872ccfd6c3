/*
 * Flat view of one history entry. It keeps the creation date as a string and the action as a
 * DocumentActionType.
 */
package com.talronor.erpxt.base.model.documentFile;

public class DocumentHistorySummary {
    public Integer Id;
    public String Name;
    public String CreationDate;
    public String CreatorFullName;
    public String CreatorUserName;
    public String Description;
    public DocumentActionType ActionType;
    public Integer DocumentId;
    public Integer RelatedDocId;

}
