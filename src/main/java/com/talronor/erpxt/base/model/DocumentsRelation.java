/*
 * Links a document to a source document by type and id and records the relation type; the fields
 * have package-private access.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.DocumentsRelationType;

public class DocumentsRelation extends AuditableAggregateRoot {

    // region properties

    DocumentsType DocumentType;
    Integer DocumentId;
    DocumentsType SourceDocumentType;
    Integer SourceId;
    DocumentsRelationType RelationType;

    // endregion

}
