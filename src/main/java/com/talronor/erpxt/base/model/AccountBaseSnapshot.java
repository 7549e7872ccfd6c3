package com.talronor.erpxt.base.model;

/**
 * The bookkeeping account a payment or line is posted to, as the server sends it; the client
 * creates an empty one and reads no member of it.
 */
public class AccountBaseSnapshot extends BusinessBase {
}
