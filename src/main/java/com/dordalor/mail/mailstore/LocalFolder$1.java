/*
 * Looks up this folder's row in the folders table, by name when the folder has one and by numeric
 * id otherwise. It then either loads the folder's settings from that row or creates the folder.
 * MessagingException is wrapped so it can pass through the callback's signature, and the cursor is
 * closed on every path.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

public class LocalFolder$1 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    public final int val$mode;

    public LocalFolder$1(LocalFolder localFolder, int mode) {
        this.this$0 = localFolder;
        this.val$mode = mode;
    }

    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        Cursor cursor = null;
        try {
            String sql = "SELECT folders.id, name, visible_limit, last_updated, status, push_state, last_pushed, integrate, top_group, poll_class, push_class, display_class, notify_class FROM folders ";
            if (this.this$0.getName() != null) {
                cursor = db.rawQuery(sql + "where folders.name = ?", new String[]{this.this$0.getName()});
            } else {
                cursor = db.rawQuery(sql + "where folders.id = ?", new String[]{Long.toString(this.this$0.getId())});
            }
            // A missing row and a row whose id is NULL both lead to creation, after which the
            // folder is opened again in the caller's mode so it loads from the new row. A row with
            // id zero or below matches neither branch and leaves the folder as it was.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                Log.w("DordaLorMail", "Creating folder " + this.this$0.getName() + " with existing id " + this.this$0.getId());
                this.this$0.create(Folder.FolderType.HOLDS_MESSAGES);
                this.this$0.open(this.val$mode);
            } else if (cursor.getInt(0) > 0) {
                this.this$0.open(cursor);
            }
            return null;
        } catch (MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        } finally {
            Utility.closeQuietly(cursor);
        }
    }
}
