/*
 * Lists five kinds of API failure for classifying errors.
 */
package com.talronor.erpxt.base.model.user;

public enum ApiExceptionType {

    CommunicationError,
    Unauthorized,
    BadApiRequestError,
    ServiceUnavailable,
    AccessDenied
}
