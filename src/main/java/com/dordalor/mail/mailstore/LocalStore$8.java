/*
 * Writes the ContentValues given at construction to every row of the folders table in a single
 * UPDATE and returns null as the DbCallback result. When $change is set, it defers to that
 * IncrementalChange instead.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;

public class LocalStore$8 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore localStore;
    /**
     * Column-to-value pairs applied as they are; only the columns it holds change, and all other
     * columns stay untouched.
     */
    public final ContentValues val$cv;

    public LocalStore$8(LocalStore localStore, ContentValues contentValues) {
        IncrementalChange change = $change;
        this.localStore = localStore;
        this.val$cv = contentValues;
        if (change != null) {
            Object[] initResult = (Object[]) change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$8;Lcom/dordalor/mail/mailstore/LocalStore;Landroid/content/ContentValues;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, contentValues, new Object[0]});
            Object[] bodyArgs = (Object[]) initResult[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$8;Lcom/dordalor/mail/mailstore/LocalStore;Landroid/content/ContentValues;[Ljava/lang/Object;)V", bodyArgs);
            return;
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange change = $change;
        if (change != null) {
            return (Void) change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        } else {
            // There is no where clause, so every folder row gets the same values; for example, a
            // cv holding one column sets that column to the same value in all folders.
            db.update("folders", val$cv, null, null);
            return null;
        }
    }
}
