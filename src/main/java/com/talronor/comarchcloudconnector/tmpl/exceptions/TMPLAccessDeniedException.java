/*
 * TMPLException subtype that only passes its code to the base constructor.
 */
package com.talronor.comarchcloudconnector.tmpl.exceptions;

public class TMPLAccessDeniedException extends TMPLException {
    public TMPLAccessDeniedException(int code) {
        super(code);
    }
}
