/*
 * Parameter holder carrying a single public nip string.
 */
package com.talronor.erpxt.base.model;

public class GusParms {

	public String nip;

}
