/*
 * Currency entity with a code and a name, both empty strings by default. It can be built empty, as
 * a copy, or from a code and a name, in that argument order.
 */
package com.talronor.erpxt.base.model;

public class Currency extends AggregateRoot {
    public String Name = "";
    public String Code = "";

    public Currency() {
    }
    
    public Currency(Currency o) {
        super(o);
        Name = o.Name;
        Code = o.Code;
    }
    
    
    
    public Currency(String code, String name) {
        super();
        Code = code;
        Name = name;
    }
}
