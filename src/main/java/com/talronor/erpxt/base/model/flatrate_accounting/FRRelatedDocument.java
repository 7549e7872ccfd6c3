/*
 * Auditable link from a flat-rate record to a source document, given by document id and source
 * type.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class FRRelatedDocument extends AuditableAggregateRoot {
    Integer DocumentId;
    FRSourceDocumentType Type;
}
