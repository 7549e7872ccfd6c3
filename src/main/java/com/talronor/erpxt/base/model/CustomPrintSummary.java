/*
 * Summary of a custom print with a primitive Id that defaults to 0.
 */
package com.talronor.erpxt.base.model;

public class CustomPrintSummary extends EntityBase {
    public String Name;
    public String Version;
    public CustomPrintType Type;
    public String Language;
    public int Id;

    public CustomPrintSummary() {
    }

}
