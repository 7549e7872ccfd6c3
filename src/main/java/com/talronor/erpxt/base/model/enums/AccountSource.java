/*
 * Maps Web, Android and iOS to 0, 1 and 2. Each @SerializedName string matches getIntValue. Unlike
 * most enums here, it does not implement IntValued and has no fromInteger or toInteger helpers.
 */
package com.talronor.erpxt.base.model.enums;

import com.google.gson.annotations.SerializedName;

public enum AccountSource {
    @SerializedName("0")
    Web(0),
    @SerializedName("1")
    Android(1),
    @SerializedName("2")
    iOS(2),;

    private final int value;

    AccountSource(int value) {
        this.value = value;
    }

    public int getIntValue(){
        return value;
    }


}
