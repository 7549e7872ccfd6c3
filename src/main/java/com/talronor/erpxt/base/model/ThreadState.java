/*
 * Serializable pair of a message thread state and its display text.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;

public class ThreadState implements Serializable {
    public MessageThreadState Id;
    public String Display;
}
