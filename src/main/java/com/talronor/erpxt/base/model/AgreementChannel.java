package com.talronor.erpxt.base.model;

/**
 * A channel (mail, phone, ...) an agreement covers; the client reads no member of it.
 */
public class AgreementChannel extends Entity {
}
