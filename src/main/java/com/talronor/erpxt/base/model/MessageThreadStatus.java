/*
 * Possible statuses of a message thread, from None to Closed.
 */
package com.talronor.erpxt.base.model;

public enum MessageThreadStatus {    
    None,
    WaitingForResponse,
    ResponseSended,
    Closed
}
