/*
 * Maps a taxpayer's VAT-active state to and from the integers 0, 1 and 2. Gson uses those same
 * digits through SerializedName, and callers use fromInteger, toInteger and getIntValue.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum VatActiveTaxpayer implements IntValued {
    @SerializedName("0")
    NaturalPerson(0),
    @SerializedName("1")
    Yes(1),
    @SerializedName("2")
    No(2);

    private final int value;

    VatActiveTaxpayer(int value) {
        this.value = value;
    }

    public static VatActiveTaxpayer fromInteger(int value){

        switch (value){
            case(0): return NaturalPerson;
            case(1): return Yes;
            case(2): return No;
        }

        // Any integer outside 0 to 2 falls back to NaturalPerson, so fromInteger(7) returns
        // NaturalPerson.
        return NaturalPerson;
    }

    public static int toInteger(VatActiveTaxpayer eshopProductAvailability){

        // Null maps to 0, the same code as NaturalPerson.
        if(eshopProductAvailability == null)
            return 0;

        switch (eshopProductAvailability){
            case NaturalPerson: return 0;
            case Yes: return 1;
            case No: return 2;
        }

        return 0;
    }

    @Override
    public int getIntValue(){
        return this.value;
    }
}
