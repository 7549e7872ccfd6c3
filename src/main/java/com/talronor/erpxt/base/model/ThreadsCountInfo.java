/*
 * Total and unread counts of message threads.
 */
package com.talronor.erpxt.base.model;

public class ThreadsCountInfo {
    public int ThreadsCount;
	public int UnreadThreadsCount;
}
