/*
 * Base for model objects that carries extended properties XML and a change flag. It supports
 * copying through a copy constructor and offers afterSet as a hook that subclasses override to
 * react to property changes.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.interfaces.IBindingReady;

import java.io.Serializable;
import java.math.BigDecimal;

public class BusinessBase implements Serializable, Cloneable, IBindingReady {
    public String ExtendedPropertiesXml = null;
    public Boolean IsChanged = false;

    public BusinessBase() {
        super();
    }

    public BusinessBase(BusinessBase o) {
        super();
        ExtendedPropertiesXml = o.ExtendedPropertiesXml;
        IsChanged = o.IsChanged;
    }

    /**
     * Unboxes IsChanged, so a null flag throws NullPointerException.
     */
    public boolean isDirty() {
        return IsChanged;
    }

    public void setDirty(boolean value) {
        IsChanged = value;
    }


    public boolean isDataObject() {
        return true;
    }

    public Integer getIdNumber() {
        return null;
    }

    protected BigDecimal initBD() {
        return BigDecimal.ZERO;
    }

    /**
     * Does nothing by default. CurrencyInfo overrides it to react to changed properties.
     */
    @Override
    public void afterSet(String propertyName, Object before, Object after) { }

}
