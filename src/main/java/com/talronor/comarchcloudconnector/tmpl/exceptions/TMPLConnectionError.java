/*
 * Subtype of TMPLException; the code goes straight to the superclass.
 */
package com.talronor.comarchcloudconnector.tmpl.exceptions;

public class TMPLConnectionError extends TMPLException {
    public TMPLConnectionError(int code) {
        super(code);
    }
}
