/*
 * TMPLException subtype that forwards the given code unchanged to TMPLException.
 */
package com.talronor.comarchcloudconnector.tmpl.exceptions;

public class TMPLAccountBlockedException extends TMPLException {
    public TMPLAccountBlockedException(int code) {
        super(code);
    }
}
