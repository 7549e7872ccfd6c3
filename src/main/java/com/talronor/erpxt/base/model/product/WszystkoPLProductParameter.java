/*
 * Holds one offer parameter as an id, a type code and a string value.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.Entity;

public class WszystkoPLProductParameter extends Entity {

    public Integer ParameterId;
    public Integer Type;
    public String Value;

    public WszystkoPLProductParameter() {

    }
}
