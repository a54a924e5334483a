/*
 * Counts the messages in one folder that are neither deleted nor flagged empty. doDbWork opens the
 * folder first, wrapping a MessagingException in WrappedException. It then runs a COUNT query
 * filtered by the folder id. Unlike the lookups that return null on failure, query errors here
 * propagate to the caller.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

public class LocalFolder$3 implements LockableDatabase.DbCallback<Integer> {
    public static final long serialVersionUID = 0L;
    public final LocalFolder localFolder;

    public LocalFolder$3(LocalFolder localFolder) {
        this.localFolder = localFolder;
    }

    @Override
    public Integer doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        Cursor cursor = null;
        try {
            this.localFolder.open(0);
        }
        catch(MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }

        Integer count;
        try {
            // "empty IS NULL" is required because "NULL != 1" is not true, so rows without the
            // flag would otherwise be dropped.
            cursor = db.rawQuery("SELECT COUNT(id) FROM messages WHERE (empty IS NULL OR empty != 1) AND deleted = 0 and folder_id = ?", new String[] { Long.toString(this.localFolder.getId()) });
            // COUNT always returns exactly one row, giving 0 when nothing matches, so
            // moveToFirst's result is not checked.
            cursor.moveToFirst();
            count = Integer.valueOf(cursor.getInt(0));
        }
        finally {
            Utility.closeQuietly(cursor);
        }

        return count;
    }
}
