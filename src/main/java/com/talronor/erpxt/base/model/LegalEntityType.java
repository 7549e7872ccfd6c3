/*
 * Two legal entity kinds with codes 0 and 1, offered as a display option whose text is a localized
 * resource and whose int value matches the Gson code.
 */
package com.talronor.erpxt.base.model;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import app.binding.ResourceUtils;

public enum LegalEntityType implements DisplayOption {
    @SerializedName("0")
    NaturalPerson,

    @SerializedName("1")
    LegalPerson;

    /**
     * Any code other than 1, invalid ones included, maps to NaturalPerson.
     */
    public static LegalEntityType fromInteger(int x) {
        switch(x) {
            case 0:
                return NaturalPerson;
            case 1:
                return LegalPerson;
        }
        return NaturalPerson;
    }

    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case NaturalPerson:
                return ResourceIds.naturalPersonName;
            case LegalPerson:
                return ResourceIds.legalPersonName;
        }
        // Reached only by a constant added without a case; such a constant would display as legal
        // person.
        return ResourceIds.legalPersonName;
    }

    @Override
    public int getIntValue() {
        return LegalEntityType.toInteger(this);
    }

    public static int toInteger(LegalEntityType t) {
        // Null maps to 0, the NaturalPerson code.
        if(t == null)
            return 0;
        switch (t) {
            case NaturalPerson:
                return 0;
            case LegalPerson:
                return 1;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Returns the localized name, so lists and string output show that text instead of the
        // constant name.
        return ResourceUtils.getResourceString(getDisplayNameResource());
    }
}
