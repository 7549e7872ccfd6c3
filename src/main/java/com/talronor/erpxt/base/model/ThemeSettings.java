/*
 * Theme colour, image URL, image id and name, each starting as an empty string.
 */
package com.talronor.erpxt.base.model;

public class ThemeSettings {
    public String MainColor = "";
    public String ImageUrl = "";
    public String ImageId = "";
    public String Name = "";
}
