/*
 * Immutable pair of a NumberType and a flag telling whether it is overridden; both values are
 * fixed when the object is built.
 */
package com.talronor.erpxt.base.model;

public class NumberTypeOverride {

    private final NumberType override;
    private final boolean overridden;

    public NumberTypeOverride(NumberType override, boolean overridden) {
        this.override = override;
        this.overridden = overridden;
    }

    public NumberType getOverride() {
        return override;
    }

    public boolean isOverridden() {
        return overridden;
    }
}
