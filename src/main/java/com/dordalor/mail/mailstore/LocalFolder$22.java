/*
 * Runs the folder's deletion of a message's stored part data once the locked database supplies a
 * connection. The folder and root part id are fixed at construction, and doDbWork only forwards
 * both to deleteMessageDataFromDisk.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

/**
 * Callback that runs LocalFolder.deleteMessageDataFromDisk on the given database for the captured
 * root part id.
 */
public class LocalFolder$22 implements LockableDatabase.DbCallback<Void> {
    public static final long serialVersionUID = 0L;
    public final LocalFolder localFolder;
    public final long rootMessagePartId;

    public LocalFolder$22(LocalFolder localFolder, long rootMessagePartId) {
        this.localFolder = localFolder;
        this.rootMessagePartId = rootMessagePartId;
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        this.localFolder.deleteMessageDataFromDisk(db, this.rootMessagePartId);
        // Nothing is returned to the caller. Any failure in the deletion leaves through the
        // declared exceptions instead.
        return null;
    }
}
