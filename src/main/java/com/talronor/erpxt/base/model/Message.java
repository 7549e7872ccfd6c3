/*
 * Serializable message with its id, content, creation time, author, state text, sender and one
 * attachment.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable
{
    public String Id;
    public String Content;
    public Date CreatedAt;
    public Author Author;
    public String State;
    public String Sender;
    public Attachment Attachment;
}
