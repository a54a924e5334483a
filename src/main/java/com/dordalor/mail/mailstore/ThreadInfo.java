/*
 * Holds the four row ids that place a message in its thread; all fields are final and set only in
 * the constructor, so a ThreadInfo can't change after it is built.
 */
package com.dordalor.mail.mailstore;

/**
 * Where a message stands in its thread: its thread row, its messages row, and the thread rows of
 * its root and parent. Each is -1 where there is none.
 */
public class ThreadInfo {
    public final long threadId;
    public final long msgId;
    public final long rootId;
    public final long parentId;

    public ThreadInfo(long threadId, long msgId, long rootId, long parentId) {
        this.threadId = threadId;
        this.msgId = msgId;
        this.rootId = rootId;
        this.parentId = parentId;
    }
}
