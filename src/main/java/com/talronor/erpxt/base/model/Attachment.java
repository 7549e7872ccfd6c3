package com.talronor.erpxt.base.model;

import java.io.Serializable;

/**
 * A file attached to a message; Id is the key the attachment is fetched by.
 */
public class Attachment implements Serializable {
    public String Id;
    public String ContentType;
    public String FileName;
    public Integer Size;
}
