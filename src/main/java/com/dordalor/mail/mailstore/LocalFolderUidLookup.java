/*
 * Database callback that returns the uid stored for the message row matching both the given
 * message id and the folder's own id, or null when no row matches. The folder is opened before its
 * id is read for the query.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

/**
 * Looks up the UID of the message with the given database id in the given folder.
 */
public class LocalFolderUidLookup implements LockableDatabase.DbCallback<String> {
    public final LocalFolder localFolder;
    public final long id;

    public LocalFolderUidLookup(LocalFolder localFolder, long messageId) {
        this.localFolder = localFolder;
        this.id = messageId;
    }

    @Override
    public String doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        Cursor cursor = null;
        try {
            this.localFolder.open(0);
            cursor = db.rawQuery("SELECT uid FROM messages WHERE id = ? AND folder_id = ?", new String[]{Long.toString(this.id), Long.toString(this.localFolder.getId())});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
            return null;
        } catch (MessagingException e) {
            // The callback signature allows only these wrapped or storage exceptions, so messaging
            // failures from opening the folder are wrapped here.
            throw new LockableDatabase.WrappedException(e);
        } finally {
            // Runs on every exit path, including the early return; the cursor is still null here
            // if opening the folder failed.
            Utility.closeQuietly(cursor);
        }
    }
}
