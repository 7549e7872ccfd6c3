package com.talronor.erpxt.base.model;

/**
 * A bookkeeping posting template; the client posts entries with it by its id.
 */
public class AccountingTemplate extends Entity {
}
