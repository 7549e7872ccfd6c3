package com.talronor.erpxt.base.model.enums;

/**
 * Who bears the charges of a foreign transfer; only carried between the server and the client.
 * No client code names a value, so none is declared here and Gson leaves an unknown value null.
 */
public enum ChargeBearer {
}
