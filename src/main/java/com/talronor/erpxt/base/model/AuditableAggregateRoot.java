package com.talronor.erpxt.base.model;

import java.util.Date;

/**
 * An AggregateRoot with the audit fields the server fills on every save. The client only copies
 * them back from the save response, so an edited entity keeps the server's current Version.
 */
public abstract class AuditableAggregateRoot extends AggregateRoot {

    public Date CreationDate;
    public String CreatedBy;
    public String LastModifiedBy;
    public String Version;

    public AuditableAggregateRoot() {
        super();
    }

    public AuditableAggregateRoot(AuditableAggregateRoot o) {
        super(o);
        CreationDate = o.CreationDate;
        CreatedBy = o.CreatedBy;
        LastModifiedBy = o.LastModifiedBy;
        Version = o.Version;
    }
}
