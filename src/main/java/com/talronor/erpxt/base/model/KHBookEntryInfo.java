/*
 * Entity linking KHBookEntryId to several nullable source ids such as DocumentId and
 * CashRegisterId.
 */
package com.talronor.erpxt.base.model;

public class KHBookEntryInfo extends Entity {

    public Integer KHBookEntryId;

    public Integer DocumentId;

    public Integer AssetDocumentId;

    public Integer DeclarationId;

    public Integer TalmeRenId;

    public Integer SalaryBookId;

    public Integer CashRegisterId;

    public Integer ExchangeDifferenceId;

}
