/*
 * Deletes every row from threads and every message whose deleted is 0, keeping messages marked
 * deleted, and returns null.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

public class LocalStore$3 implements LockableDatabase.DbCallback<Void>
{
    public final LocalStore this$0;
    
    public LocalStore$3(final LocalStore this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public Void doDbWork(final SQLiteDatabase db) {
        db.delete("threads", null, null);
        db.delete("messages", "deleted = 0", null);
        return null;
    }
}
