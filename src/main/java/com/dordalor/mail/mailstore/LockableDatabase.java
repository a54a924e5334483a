/*
 * Holds one account's SQLite database and runs all work on it through execute. execute opens the
 * file and upgrades its schema on first use, serialises callers, and starts a transaction only
 * when none is open, so nested calls share the outer one. Callbacks implement DbCallback and carry
 * a MessagingException out inside WrappedException. The second constructor and access$super choose
 * what to do by the hash of a signature string, and access$super passes any throwable on unchanged
 * through rethrow$.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.MessagingException;

import java.io.File;

/**
 * A store's SQLite database, opened on first use, through which every job runs its callback.
 */
public class LockableDatabase {
    public interface DbCallback<T> {
        /**
         * doDbWork can't declare MessagingException, so a callback wraps it in WrappedException
         * and execute unwraps it.
         */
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

    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    private final StorageManager storageManager;
    private final String uUid;
    private final String storageProviderId;
    private final StoreSchemaDefinition schemaDefinition;
    /**
     * Null until the first execute opens the database; from then on it is kept for this object's
     * life.
     */
    private SQLiteDatabase mDb;

    public LockableDatabase(StorageManager storageManager, String uUid, String storageProviderId,
            StoreSchemaDefinition schemaDefinition) {
        this.storageManager = storageManager;
        this.uUid = uUid;
        this.storageProviderId = storageProviderId;
        this.schemaDefinition = schemaDefinition;
    }

    LockableDatabase(Object[] args, InstantReloadException marker) {
        // args[1] must hold the constructor signature as a String; a shorter array or another type
        // fails before the switch.
        String signature = (String)args[1];
        switch (signature.hashCode()) {
        // Labels are String.hashCode values of accepted signatures; any other signature throws instead
        // of building a partly initialised object.
        case -1968665286:
            // The fields are final, so this accepted path must assign each of them; all become
            // null.
            this.storageManager = null;
            this.uUid = null;
            this.storageProviderId = null;
            this.schemaDefinition = null;
            return;
        default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LockableDatabase" }));
        }
    }

    public String getStorageProviderId() {
        return storageProviderId;
    }

    /**
     * Runs the callback, in a transaction when asked. A call made from inside another callback
     * runs in the outer call's transaction, and a failure anywhere rolls all of it back.
     */
    public synchronized <T> T execute(boolean transactional, DbCallback<T> callback) throws MessagingException {
        // Because execute is synchronized, only one thread opens the file, and the schema upgrade
        // finishes before any callback sees the database.
        if (mDb == null) {
            File file = storageManager.getDatabase(uUid, storageProviderId);
            mDb = SQLiteDatabase.openOrCreateDatabase(file, null);
            schemaDefinition.doDbUpgrade(mDb);
        }
        // Java monitors are reentrant, so a callback on the same thread can call execute again.
        // Finding a transaction open, that inner call starts none, and the outer call alone
        // commits or rolls back; a non-transactional call made meanwhile still runs inside it.
        boolean doTransaction = transactional && !mDb.inTransaction();
        if (doTransaction) {
            mDb.beginTransaction();
        }
        try {
            T result = callback.doDbWork(mDb);
            // Reached only when doDbWork returns normally; any exception skips it, so
            // endTransaction rolls the work back.
            if (doTransaction) {
                mDb.setTransactionSuccessful();
            }
            return result;
        } catch (WrappedException e) {
            // Other runtime exceptions pass through as they are.
            throw (MessagingException) e.getCause();
        } finally {
            // The finally pairs every beginTransaction with an endTransaction, even on failure.
            if (doTransaction) {
                mDb.endTransaction();
            }
        }
    }

    // Lets hot-swapped code reach the superclass methods by signature.
    public static Object access$super(LockableDatabase instance, String signature, Object... args) {
        try {
            Object result;
            // Dispatches on the hash of the signature; results are boxed so that one Object return
            // covers every case, and void methods give null.
            switch (signature.hashCode()) {
            case -2128160755:
                result = instance.super$toString();
                break;
            case -1554832987:
                instance.super$finalize();
                result = null;
                break;
            case -1021472056:
                // The timeout arrives boxed; any Number is accepted and narrowed with longValue.
                instance.super$wait(((Number)args[0]).longValue());
                result = null;
                break;
            case 201261558:
                result = instance.super$getClass();
                break;
            case 1403628309: {
                int hashCode = instance.super$hashCode();
                result = new Integer(hashCode);
                break;
            }
            case 1814730534: {
                boolean equals = instance.super$equals(args[0]);
                result = new Boolean(equals);
                break;
            }
            case 2025021518:
                result = instance.super$clone();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LockableDatabase" }));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions leave undeclared; this never returns, and the
        // RuntimeException type only lets callers write throw.
        throw (T)thrown;
    }

    /**
     * These helpers call Object's implementations through super, so the static access$super can
     * reach them for a given instance.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
