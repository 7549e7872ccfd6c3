/*
 * Subtype that forwards its code to TMPLException and adds nothing else.
 */
package com.talronor.comarchcloudconnector.tmpl.exceptions;

public class TMPLRedirectErrorException extends TMPLException {
    public TMPLRedirectErrorException(int code) {
        super(code);
    }
}
