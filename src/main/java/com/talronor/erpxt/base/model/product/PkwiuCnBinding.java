/*
 * Pairs a PKWiU string with a CN string and a description, each defaulting to empty.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.AggregateRoot;

public class PkwiuCnBinding extends AggregateRoot {
    public String PKWiU = "";
    public String CN = "";
    public String Description = "";
}
