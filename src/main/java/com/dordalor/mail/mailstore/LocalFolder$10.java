/*
 * Fetches one message of this folder by uid and returns a LocalMessage filled from the matching
 * row, or null when the folder has no message with that uid. The folder is opened first so that
 * its id is loaded before it is used as a query argument.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

public class LocalFolder$10 implements LockableDatabase.DbCallback<LocalMessage> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    public final String val$uid;

    public LocalFolder$10(LocalFolder localFolder, String uid) {
        this.this$0 = localFolder;
        this.val$uid = uid;
    }

    public LocalMessage doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        try {
            this.this$0.open(0);
            LocalMessage message = new LocalMessage(this.this$0.localStore, this.val$uid, this.this$0);
            Cursor cursor = null;
            try {
                // GET_MESSAGES_COLS is joined directly to FROM, so it has to end with a separator.
                // The LEFT JOIN still matches messages that have no threads row.
                cursor = db.rawQuery("SELECT " + LocalStore.GET_MESSAGES_COLS + "FROM messages LEFT JOIN threads ON (threads.message_id = messages.id) WHERE uid = ? AND folder_id = ?", new String[]{message.getUid(), Long.toString(this.this$0.getId())});
                if (cursor.moveToNext()) {
                    message.populateFromGetMessageCursor(cursor);
                } else {
                    message = null;
                }
                return message;
            } finally {
                Utility.closeQuietly(cursor);
            }
        } catch (MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }
    }
}
