package com.talronor.erpxt.base.model;

/**
 * The agreement a customer's or employee's acceptance refers to; the client reads no member of it.
 */
public class Agreement extends Entity {
}
