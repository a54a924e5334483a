/*
 * Resets data_location to 0 on every row of message_parts in one UPDATE and returns null as the
 * DbCallback result. When $change is set, the call goes to that IncrementalChange instead.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;

public class LocalStore$7 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore localStore;

    public LocalStore$7(LocalStore localStore) {
        IncrementalChange change = $change;
        this.localStore = localStore;
        // The field is assigned before this check, so it holds its value even when the constructor
        // hands off to the IncrementalChange.
        if (change != null) {
            Object[] initResult = (Object[]) change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$7;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, new Object[0]});
            Object[] bodyArgs = (Object[]) initResult[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$7;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)V", bodyArgs);
            return;
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange change = $change;
        if (change != null) {
            return (Void) change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        } else {
            ContentValues cv = new ContentValues();
            cv.put("data_location", Integer.valueOf(0));
            // A null where clause and null args mean no filter, so all rows change; the
            // affected-row count that update returns is dropped.
            db.update("message_parts", cv, null, null);
            return null;
        }
    }
}
