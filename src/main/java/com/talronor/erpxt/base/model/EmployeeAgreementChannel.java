/*
 * AgreementChannel subtype adding no members, used for EmployeeAgreement.Channels.
 */
package com.talronor.erpxt.base.model;

public class EmployeeAgreementChannel extends AgreementChannel {}
