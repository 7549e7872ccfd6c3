package com.talronor.erpxt.base.model;

import java.util.Date;

/**
 * The server's answer to an add or update: the id of the stored entity and its audit fields, which
 * the client copies back so that a later update sends the current Version.
 */
public class AddUpdateResponse {
    public Integer Id;
    public Date CreationDate;
    public String CreatedBy;
    public String LastModifiedBy;
    public String Version;
}
