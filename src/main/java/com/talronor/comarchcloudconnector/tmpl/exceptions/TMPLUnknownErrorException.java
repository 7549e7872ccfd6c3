/*
 * TMPLException subtype; it only stores the code in the base class.
 */
package com.talronor.comarchcloudconnector.tmpl.exceptions;

public class TMPLUnknownErrorException extends TMPLException {
    public TMPLUnknownErrorException(int code) {
        super(code);
    }
}
