/*
 * Response carrying a client id, a verification flag and a PIN.
 */
package com.talronor.erpxt.base.model;

public class UserInfoResponse
{
	public Integer ClientId;
	public Boolean Verified;
	public String PIN;
}
