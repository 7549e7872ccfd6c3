/*
 * Unit of measure entity whose toString returns its Name, which may be null.
 */
package com.talronor.erpxt.base.model;

public class UnitOfMeasurment extends AuditableAggregateRoot
{
    public String Name;

    @Override
    public String toString(){
        return Name;
    }
}
