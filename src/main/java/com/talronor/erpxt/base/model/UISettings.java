/*
 * User interface settings: customised and current themes, each with a separate web copy. It also
 * holds the visibility mode, starting at InvoiceAndReceipt, and two visibility flags that start
 * false.
 */
package com.talronor.erpxt.base.model;

public class UISettings extends BusinessBase {

	public ThemeSettings CustomizedTheme = new ThemeSettings();
	public ThemeSettings CurrentTheme = new ThemeSettings();
	public ThemeSettings CustomizedThemeWeb = new ThemeSettings();
	public ThemeSettings CurrentThemeWeb = new ThemeSettings();
	public DocumentVisibilityMode VisibilityMode = DocumentVisibilityMode.InvoiceAndReceipt;
	public Boolean InvoicesVisibility = false;
	public Boolean ReceiptsVisibility = false;

}
