package com.talronor.erpxt.base.model;

import java.io.Serializable;

/**
 * Who wrote a message or thread: the user or the accounting office.
 */
public class Author implements Serializable {
    public Boolean IsAccountingOffice;
}
