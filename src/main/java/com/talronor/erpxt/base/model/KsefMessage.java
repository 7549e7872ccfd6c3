/*
 * One log entry tied to a row number, with a name and message text.
 */
package com.talronor.erpxt.base.model;

public class KsefMessage  {
    public int Row;
    public String Name;
    public String Message;
}
