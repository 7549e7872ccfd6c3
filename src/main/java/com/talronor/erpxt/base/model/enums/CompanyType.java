package com.talronor.erpxt.base.model.enums;

/**
 * Only carried between the server and the client; no client code names a value, so none is
 * declared here and Gson leaves an unknown value null.
 */
public enum CompanyType {
}
