/*
 * Carries the outcome of a document confirmation: a nullable success flag, an error message and
 * the assigned document number. It can be passed between Android components as a Parcelable or a
 * Serializable. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them: flag byte, message, number.
 */
package com.talronor.erpxt.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DocumentConfirmationResult implements Serializable, Parcelable {

    public Boolean Confirmed;    // nullable
    public String ErrorMessage;
    public String DocumentNumber;

    public DocumentConfirmationResult() {
        super();
        Confirmed = false;
        DocumentNumber = "";
        ErrorMessage = "";
    }

    // region Parcel

    protected DocumentConfirmationResult(Parcel in) {
        byte tmpConfirmed = in.readByte();
        // Decodes the flag: byte 0 gives null, 1 gives true, and 2 or any other value gives false.
        Confirmed = tmpConfirmed == 0 ? null : tmpConfirmed == 1;
        ErrorMessage = in.readString();
        DocumentNumber = in.readString();
    }

    public static final Creator<DocumentConfirmationResult> CREATOR = new Creator<DocumentConfirmationResult>() {
        @Override
        public DocumentConfirmationResult createFromParcel(Parcel in) {
            return new DocumentConfirmationResult(in);
        }

        @Override
        public DocumentConfirmationResult[] newArray(int size) {
            return new DocumentConfirmationResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the three states of the nullable flag as null to 0, true to 1 and false to 2.
        dest.writeByte((byte) (Confirmed == null ? 0 : Confirmed ? 1 : 2 ));
        dest.writeString(ErrorMessage);
        dest.writeString(DocumentNumber);
    }

    // endregion
}
