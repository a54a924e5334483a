/*
 * Gathers the uids of the chosen messages into the caller's folderMap, grouped by folder name, as
 * a batch selection callback. When threadedList is true the ids are thread roots and every
 * non-empty, undeleted member of those threads is gathered. Otherwise the ids are message ids
 * matched directly. Results accumulate across calls into the same shared map, and postDbWork calls
 * notifyChange afterwards.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalStore$22 implements LocalStore.BatchSetSelection
{
    public final LocalStore this$0;
    public final List val$messageIds;
    public final boolean val$threadedList;
    public final Map val$folderMap;
    
    public LocalStore$22(final LocalStore this$0, final List messageIds, final boolean threadedList, final Map folderMap) {
        this.this$0 = this$0;
        this.val$messageIds = messageIds;
        this.val$threadedList = threadedList;
        this.val$folderMap = folderMap;
    }
    
    @Override
    public int getListSize() {
        return this.val$messageIds.size();
    }
    
    @Override
    public String getListItem(final int index) {
        return Long.toString((long)this.val$messageIds.get(index));
    }
    
    @Override
    public void doDbWork(final SQLiteDatabase db, final String selectionSet, final String[] selectionArgs) throws UnavailableStorageException {
        String sql;
        // With a thread list, one root id can yield many rows, one per message in that thread.
        if (this.val$threadedList) {
            sql = "SELECT m.uid, f.name FROM threads t LEFT JOIN messages m ON (t.message_id = m.id) LEFT JOIN folders f ON (m.folder_id = f.id) WHERE (m.empty IS NULL OR m.empty != 1) AND m.deleted = 0 AND t.root" + selectionSet;
            this.getDataFromCursor(db.rawQuery(sql, selectionArgs));
        }
        else {
            // Matches messages by their own id and, unlike the threaded branch, does not filter on
            // deleted.
            sql = "SELECT m.uid, f.name FROM messages m LEFT JOIN folders f ON (m.folder_id = f.id) WHERE (m.empty IS NULL OR m.empty != 1) AND m.id" + selectionSet;
            this.getDataFromCursor(db.rawQuery(sql, selectionArgs));
        }
    }
    
    /**
     * Reads the uid from column 0 and the folder name from column 1, and creates a list the first
     * time a folder name is seen. A uid seen twice is appended twice. A message with no matching
     * folder gives a null name, which is used as the key as is. The cursor is closed in finally
     * even if reading fails.
     */
    private void getDataFromCursor(final Cursor cursor) {
        try {
            while (cursor.moveToNext()) {
                final String uid = cursor.getString(0);
                final String folderName = cursor.getString(1);
                List<String> uidList = (List) this.val$folderMap.get(folderName);
                if (uidList == null) {
                    uidList = new ArrayList<String>();
                    this.val$folderMap.put(folderName, uidList);
                }
                uidList.add(uid);
            }
        }
        finally {
            cursor.close();
        }
    }
    
    @Override
    public void postDbWork() {
        this.this$0.notifyChange();
    }
}
