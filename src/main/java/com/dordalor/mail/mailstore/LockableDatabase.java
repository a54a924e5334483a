package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.melletix.k9.mail.MessagingException;

import java.io.File;

/**
 * A store's SQLite database, opened on first use, through which every job runs its callback.
 */
public class LockableDatabase {
    public interface DbCallback<T> {
        T doDbWork(SQLiteDatabase db) throws WrappedException, UnavailableStorageException;
    }

    /**
     * Carries a MessagingException out of doDbWork; execute throws it again as itself.
     */
    public static class WrappedException extends RuntimeException {
        public WrappedException(MessagingException cause) {
            super(cause);
        }
    }

    private final StorageManager storageManager;
    private final String uUid;
    private final String storageProviderId;
    private final StoreSchemaDefinition schemaDefinition;
    private SQLiteDatabase mDb;

    public LockableDatabase(StorageManager storageManager, String uUid, String storageProviderId,
            StoreSchemaDefinition schemaDefinition) {
        this.storageManager = storageManager;
        this.uUid = uUid;
        this.storageProviderId = storageProviderId;
        this.schemaDefinition = schemaDefinition;
    }

    public String getStorageProviderId() {
        return storageProviderId;
    }

    /**
     * Runs the callback, in a transaction when asked. A call made from inside another callback
     * runs in the outer call's transaction, and a failure anywhere rolls all of it back.
     */
    public synchronized <T> T execute(boolean transactional, DbCallback<T> callback) throws MessagingException {
        if (mDb == null) {
            File file = storageManager.getDatabase(uUid, storageProviderId);
            mDb = SQLiteDatabase.openOrCreateDatabase(file, null);
            schemaDefinition.doDbUpgrade(mDb);
        }
        boolean doTransaction = transactional && !mDb.inTransaction();
        if (doTransaction) {
            mDb.beginTransaction();
        }
        try {
            T result = callback.doDbWork(mDb);
            if (doTransaction) {
                mDb.setTransactionSuccessful();
            }
            return result;
        } catch (WrappedException e) {
            throw (MessagingException) e.getCause();
        } finally {
            if (doTransaction) {
                mDb.endTransaction();
            }
        }
    }
}
