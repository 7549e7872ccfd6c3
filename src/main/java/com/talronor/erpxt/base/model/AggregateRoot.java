package com.talronor.erpxt.base.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the entities the server stores as a whole (customers, products, documents, ...). The
 * document members below give the print and mail screens one type to work with; a plain entity
 * has no number, dates or print options, and Document overrides them.
 */
public abstract class AggregateRoot extends Entity {

    public AggregateRoot() {
        super();
    }

    public AggregateRoot(AggregateRoot o) {
        super(o);
    }

    public String getFullNumber() {
        return "";
    }

    public Date getIssueDate() {
        return null;
    }

    public Date getDueDate() {
        return null;
    }

    public PrintDocumentType getPrintoutDocumentType() {
        return null;
    }

    public List<PrintOptionsItem> getDefaultPrintoutOptions() {
        return new ArrayList<>();
    }

    public String getEMailContent() {
        return "";
    }

    public String getEMailRecipients() {
        return "";
    }

    public String getEMailSubject() {
        return "";
    }
}
