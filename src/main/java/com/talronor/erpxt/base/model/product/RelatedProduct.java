/*
 * Links a parent and a child product by id, with a relation type code, an ordering position, a
 * bilateral flag and a name.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class RelatedProduct extends AuditableAggregateRoot {

    public Integer ParentId;
    public Integer ChildId;
    public Integer RelationType;
    public Integer Position;
    public Boolean Bilateral;

    public String Name;

    public RelatedProduct() {

    }
}
