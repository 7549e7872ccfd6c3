/*
 * AgreementChannel subtype for customer agreements that adds only a no-arg constructor.
 */
package com.talronor.erpxt.base.model;

public class CustomerAgreementChannel extends  AgreementChannel {

    public CustomerAgreementChannel() {
    }

}
