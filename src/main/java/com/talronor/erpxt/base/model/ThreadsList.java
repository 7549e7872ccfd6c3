/*
 * One page of message threads, with its first and last element numbers, the page count, and the
 * total and unread thread counts.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ThreadsList implements Serializable {
    public ArrayList<MessageThread> Threads;
    public int NumberOfFirstElement;
    public int NumberOfLastElement;
    public int NumberOfPages;
    public int UnreadThreadsCount;
    public int ThreadsCount;
}
