/*
 * Typed link to another document; a new instance starts as type None with id 0.
 */
package com.talronor.erpxt.base.model;

public class KPRelatedDocument {
    public KPRelatedDocumentType Type;
    public Integer DocumentId;

    public KPRelatedDocument() {
        Type = KPRelatedDocumentType.None; DocumentId = 0;
    }
}
