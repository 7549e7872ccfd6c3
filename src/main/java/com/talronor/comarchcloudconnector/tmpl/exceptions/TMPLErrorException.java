/*
 * TMPLException subtype that keeps the code through the base constructor.
 */
package com.talronor.comarchcloudconnector.tmpl.exceptions;

public class TMPLErrorException extends TMPLException {
    public TMPLErrorException(int code) {
        super(code);
    }
}
