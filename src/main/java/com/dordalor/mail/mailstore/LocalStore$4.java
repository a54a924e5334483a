/*
 * Counts all rows in messages, including deleted and empty ones, and returns that count as an
 * Integer.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dordalor.mail.helper.Utility;

public class LocalStore$4 implements LockableDatabase.DbCallback<Integer>
{
    public final LocalStore this$0;
    
    public LocalStore$4(final LocalStore this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public Integer doDbWork(final SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM messages", null);
            // COUNT(*) always returns exactly one row, so the result of moveToFirst is not
            // checked.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
        finally {
            // Runs in finally so the cursor is released even if the query or read throws.
            Utility.closeQuietly(cursor);
        }
    }
}
