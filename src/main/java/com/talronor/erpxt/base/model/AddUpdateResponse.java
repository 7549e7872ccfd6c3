package com.talronor.erpxt.base.model;

/**
 * The server's answer to an add or update: the id of the stored entity.
 */
public class AddUpdateResponse {
    public Integer Id;
}
