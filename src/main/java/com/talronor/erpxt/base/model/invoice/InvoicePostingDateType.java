/*
 * Posting date choice, serialized by Gson as the strings "0" and "1" and returned as the same
 * numbers by getIntValue.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum InvoicePostingDateType implements IntValued
{
    @SerializedName("0") IssueDate(0),
    @SerializedName("1") SaleDate(1);

    private final int value;

    InvoicePostingDateType(int val)
    {
        value = val;
    }

    @Override
    public int getIntValue()
    {
        return value;
    }

}
