package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * What a document was converted from or into. The codes are bit flags: a document's state may
 * combine several of them (InvoiceBaseWithPayment.hasStatusFlag), and the isConverted checks test
 * one bit of a stored state, a null state counting as None. The document lists leave out the
 * states 128 and 1024 (from one or more advances), alone or with 2 or 4 (from an offer or pro forma).
 */
public enum DocumentTransformationState implements IntValued {
    @SerializedName("0")
    None(0),
    @SerializedName("2")
    ConvertedFromOffer(2),
    @SerializedName("4")
    ConvertedFromProforma(4),
    @SerializedName("8")
    ConvertedToAdvance(8),
    @SerializedName("16")
    ConvertedToWZ(16),
    @SerializedName("32")
    ConvertedToPZ(32),
    @SerializedName("64")
    ConvertedFromFiscalReceipt(64),
    @SerializedName("128")
    ConvertedFromAdvance(128),
    @SerializedName("1024")
    ConvertedFromAdvances(1024);

    private final int value;

    DocumentTransformationState(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    public static int toInteger(DocumentTransformationState state) {
        return state == null ? 0 : state.value;
    }

    private static boolean has(Integer state, DocumentTransformationState flag) {
        return state != null && (state & flag.value) != 0;
    }

    public static boolean isConvertedFromOffer(Integer state) {
        return has(state, ConvertedFromOffer);
    }

    public static boolean isConvertedFromProforma(Integer state) {
        return has(state, ConvertedFromProforma);
    }

    public static boolean isConvertedFromAdvance(Integer state) {
        return has(state, ConvertedFromAdvance);
    }

    public static boolean isConvertedFromAdvances(Integer state) {
        return has(state, ConvertedFromAdvances);
    }

    public static boolean isConvertedToAdvance(Integer state) {
        return has(state, ConvertedToAdvance);
    }

    public static boolean isConvertedToWZ(Integer state) {
        return has(state, ConvertedToWZ);
    }

    public static boolean isConvertedToPZ(Integer state) {
        return has(state, ConvertedToPZ);
    }
}
