/*
 * Message thread holding its subject, dates, author and recipient, the last message's text, its
 * messages, a read flag and a state.
 */
package com.talronor.erpxt.base.model;

import java.util.ArrayList;
import java.util.Date;

public class MessageThread extends Entity2
{
    public String Subject;
    public Date CreatedAt;
    public Date LastModificationDate;
    public Author Author;
    public Author Recipient;
    public String LastMessageContent;
    public ArrayList<Message> Messages;    
    public Boolean WasReaded;
    public ThreadState State;
}
