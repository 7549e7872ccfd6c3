/*
 * A message made up of only a title and a description text.
 */
package com.talronor.erpxt.base.model;

public class SystemMessage {
	public String Description;
	public String Title;
}
