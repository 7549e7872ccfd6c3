/*
 * Holds an attached file's name, GUID, content type, content string and owning document id, plus
 * creator details, on top of AuditableAggregateRoot.
 */
package com.talronor.erpxt.base.model.documentFile;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class DocumentAttachement extends AuditableAggregateRoot {

    public String Name;
    public String Guid;
    public String ContentType;
    public String Content;
    public Integer DocumentId;
    public String CreatorFullName;
    public String CreatorUserName;
    public Integer TalmeRenId;
}
