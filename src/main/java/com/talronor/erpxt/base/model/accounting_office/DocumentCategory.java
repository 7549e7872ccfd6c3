/*
 * Accounting-office document category, an aggregate root whose category id and accounting
 * description are replaced together by update.
 */
package com.talronor.erpxt.base.model.accounting_office;

import com.talronor.erpxt.base.model.AggregateRoot;

public class DocumentCategory extends AggregateRoot {
    public Integer CategoryId;
    public String AccountingDescription;

    public void update(Integer categoryId, String accountingDescription) {
        this.CategoryId = categoryId;
        this.AccountingDescription = accountingDescription;
    }
}
