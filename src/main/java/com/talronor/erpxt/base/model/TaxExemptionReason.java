/*
 * Tax exemption reason entity with a name and a symbol. Symbol, SymbolType and Default start as an
 * empty string, 0 and false.
 */
package com.talronor.erpxt.base.model;

public class TaxExemptionReason extends AuditableAggregateRoot
{
    public String Name;
    public String Symbol="";
    public Integer SymbolType=0;
    public Boolean Default=false;

    public TaxExemptionReason(Integer id) {
        this();
        this.Id = id;
    }
    public TaxExemptionReason() {

    }
}
