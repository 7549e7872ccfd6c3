/*
 * Auditable producer record whose constructor sets Code to an empty string instead of null.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class EShopProducer extends AuditableAggregateRoot {
    public EShopProducer(){
        Code = "";
    }

    public String Code;
}
