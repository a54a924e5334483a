/*
 * Sets one flag column to 1 or 0 on every non-empty, undeleted message in the threads whose root
 * ids are given, as a batch selection callback. getListSize and getListItem expose the root ids as
 * strings, doDbWork receives a selection fragment and its arguments, and postDbWork then calls
 * notifyChange.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LocalStore$21 implements LocalStore.BatchSetSelection
{
    public final LocalStore this$0;
    public final List val$threadRootIds;
    public final String val$flagColumn;
    public final boolean val$newState;
    
    public LocalStore$21(final LocalStore this$0, final List threadRootIds, final String flagColumn, final boolean newState) {
        this.this$0 = this$0;
        this.val$threadRootIds = threadRootIds;
        this.val$flagColumn = flagColumn;
        this.val$newState = newState;
    }
    
    @Override
    public int getListSize() {
        return this.val$threadRootIds.size();
    }
    
    @Override
    public String getListItem(final int index) {
        // The element is cast to long, so each list entry must be a non-null Long.
        return Long.toString((long)this.val$threadRootIds.get(index));
    }
    
    @Override
    public void doDbWork(final SQLiteDatabase db, final String selectionSet, final String[] selectionArgs) throws UnavailableStorageException {
        // selectionSet is appended right after t.root, so it must be an SQL fragment whose
        // placeholders match selectionArgs; flagColumn is concatenated as is and must name a
        // column of messages.
        db.execSQL("UPDATE messages SET " + this.val$flagColumn + " = " + (this.val$newState ? "1" : "0") + " WHERE id IN (" + "SELECT m.id FROM threads t " + "LEFT JOIN messages m ON (t.message_id = m.id) " + "WHERE (m.empty IS NULL OR m.empty != 1) AND m.deleted = 0 " + "AND t.root" + selectionSet + ")", selectionArgs);
    }
    
    @Override
    public void postDbWork() {
        this.this$0.notifyChange();
    }
}
