/*
 * Reads the highest message UID stored for one folder as a database callback. doDbWork opens the
 * folder, queries MAX(uid) limited to that folder's id and returns the value. Any exception is
 * logged and turns into a null result instead of being thrown.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dordalor.mail.helper.Utility;

public class LocalFolder$23 implements LockableDatabase.DbCallback<Integer> {
    public static final long serialVersionUID = 0L;
    public final LocalFolder localFolder;

    public LocalFolder$23(LocalFolder localFolder) {
        this.localFolder = localFolder;
    }

    @Override
    public Integer doDbWork(SQLiteDatabase db) {
        Cursor cursor = null;
        Integer lastUid = null;
        try {
            this.localFolder.open(1);
            cursor = db.rawQuery("SELECT MAX(uid) FROM messages" + " WHERE folder_id=?", new String[] { Long.toString(this.localFolder.getId()) });
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // MAX over no rows still returns one row, holding NULL. An empty folder therefore
                // reaches this read too.
                lastUid = cursor.getInt(0);
            }
        }
        catch(Exception e) {
            Log.e("DordaLorMail", "Unable to updateLastUid: ", e);
        }
        finally {
            // The cursor is still null if open or rawQuery threw.
            Utility.closeQuietly(cursor);
        }

        return lastUid;
    }
}
