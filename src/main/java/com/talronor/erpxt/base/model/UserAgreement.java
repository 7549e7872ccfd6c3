/*
 * Record linking a user id to an agreement guid, with its own Guid.
 */
package com.talronor.erpxt.base.model;

public class UserAgreement extends AggregateRoot
{
	public Integer UserId;
	public String Guid;
	public String AgreementGuid;
}
