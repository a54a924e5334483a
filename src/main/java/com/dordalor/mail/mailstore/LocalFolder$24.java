/*
 * Finds the earliest message date stored for one folder. It follows the same open, query and close
 * steps as the UID lookup. doDbWork opens the folder, runs MIN(date) filtered by folder id, and
 * logs any exception, returning null in that case.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dordalor.mail.helper.Utility;

public class LocalFolder$24 implements LockableDatabase.DbCallback<Long> {
    public static final long serialVersionUID = 0L;
    public final LocalFolder localFolder;

    public LocalFolder$24(LocalFolder localFolder) {
        this.localFolder = localFolder;
    }

    @Override
    public Long doDbWork(SQLiteDatabase db) {
        Cursor cursor = null;
        Long oldestDate = null;
        try {
            this.localFolder.open(1);
            cursor = db.rawQuery("SELECT MIN(date) FROM messages " + "WHERE folder_id=?", new String[] { Long.toString(this.localFolder.getId()) });
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The aggregate yields one row even for a folder with no messages, and then the
                // column is NULL.
                oldestDate = Long.valueOf(cursor.getLong(0));
            }
        }
        catch(Exception e) {
            Log.e("DordaLorMail", "Unable to fetch oldest message date: ", e);
        }
        finally {
            Utility.closeQuietly(cursor);
        }

        // This is null only when an exception happened before the read, including failures of
        // open.
        return oldestDate;
    }
}
