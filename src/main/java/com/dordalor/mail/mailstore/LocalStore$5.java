/*
 * Counts the rows of the folders table as a database callback: doDbWork runs one COUNT(*) query on
 * the database it is handed and returns the single value. When $change is set, both the
 * constructor and doDbWork hand the call to that IncrementalChange instead.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.mail.helper.Utility;

public class LocalStore$5 implements LockableDatabase.DbCallback<Integer> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore localStore;

    public LocalStore$5(LocalStore localStore) {
        IncrementalChange change = $change;
        this.localStore = localStore;
        if (change != null) {
            Object[] initResult = (Object[]) change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$5;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, new Object[0]});
            Object[] bodyArgs = (Object[]) initResult[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$5;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)V", bodyArgs);
            return;
        }
    }

    @Override
    public Integer doDbWork(SQLiteDatabase db) {
        IncrementalChange change = $change;
        if (change != null) {
            return (Integer) change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Integer;", new Object[]{this, db});
        } else {
            Cursor cursor = null;
            try {
                // COUNT(*) always yields exactly one row, so moveToFirst lands on it, and an empty
                // table gives 0 rather than no row.
                cursor = db.rawQuery("SELECT COUNT(*) FROM folders", null);
                cursor.moveToFirst();
                return cursor.getInt(0);
            } finally {
                // Runs both on a normal return and on any exception from the query or the read.
                Utility.closeQuietly(cursor);
            }
        }
    }
}
