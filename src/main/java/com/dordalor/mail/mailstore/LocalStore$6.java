/*
 * Loads every folder row, ordered by name, into LocalFolder objects and appends them to the list
 * given at construction, which doDbWork then returns. Each row is read by its LocalFolder's
 * open(cursor), so the column order of the SELECT is what open sees. A MessagingException from
 * open is rewrapped as LockableDatabase.WrappedException so it can leave the DbCallback. When
 * $change is set, the constructor and doDbWork hand off to that IncrementalChange instead.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

import java.util.List;

public class LocalStore$6 implements LockableDatabase.DbCallback<List<? extends Folder>> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore localStore;
    /**
     * Caller-owned list that receives the folders; entries it already holds are kept, and new ones
     * are added after them.
     */
    public final List val$folders;

    public LocalStore$6(LocalStore localStore, List folders) {
        IncrementalChange change = $change;
        this.localStore = localStore;
        this.val$folders = folders;
        if (change != null) {
            Object[] initResult = (Object[]) change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$6;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/util/List;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, folders, new Object[0]});
            Object[] bodyArgs = (Object[]) initResult[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$6;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/util/List;[Ljava/lang/Object;)V", bodyArgs);
            return;
        }
    }

    @Override
    public List<? extends Folder> doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange change = $change;
        if (change != null) {
            return (List) change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/util/List;", new Object[]{this, db});
        } else {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT folders.id, name, visible_limit, last_updated, status, push_state, last_pushed, integrate, top_group, poll_class, push_class, display_class, notify_class FROM folders ORDER BY name ASC", null);
                while (cursor.moveToNext()) {
                    // Rows with a null id in column 0 are skipped and never reach open.
                    if (cursor.isNull(0))
                        continue;
                    String folderName = cursor.getString(1);
                    LocalFolder folder = new LocalFolder(localStore, folderName);
                    folder.open(cursor);
                    val$folders.add(folder);
                }
                // This is the same list instance that was passed in, not a copy, so the caller
                // also sees the added folders through its own reference.
                return val$folders;
            } catch (MessagingException me) {
                throw new LockableDatabase.WrappedException(me);
            } finally {
                Utility.closeQuietly(cursor);
            }
        }
    }
}
