/*
 * Signals a dynamic-address failure as a ResponseException. Its only constructor is protected and
 * passes null and 0 to the superclass.
 */
package com.talronor.comarchcloudconnector.SSOClient.dynamicaddress;

import com.talronor.comarchcloudconnector.exceptions.ResponseException;

public class DynamicAddressException extends ResponseException {

    protected DynamicAddressException() {
        super(null,0);
    }
}
