/*
 * Computes how many bytes a store takes on disk. The work is done as a database callback. doDbWork
 * adds up the lengths of the files directly inside the attachment directory. It then adds the
 * length of the database file that the storage manager finds from the store's uUid and its
 * database's storage provider id. The three final fields are set once in the constructor and are
 * only read by doDbWork. When the static $change hook is non-null, doDbWork returns whatever the
 * hook produces instead of running its own body.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.File;

public class LocalStore$1 implements LockableDatabase.DbCallback<Long> {
    /**
     * Every entry point copies this volatile field into a local once, so one call sees a single
     * hook even if another thread swaps it mid-call. A null value means the bodies below run as
     * written.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    public final File val$attachmentDirectory;
    public final StorageManager val$storageManager;

    public LocalStore$1(LocalStore this$0, File val$attachmentDirectory, StorageManager val$storageManager) {
        final IncrementalChange $local$change = $change;
        this.this$0 = this$0;
        this.val$attachmentDirectory = val$attachmentDirectory;
        this.val$storageManager = val$storageManager;
        // The fields are assigned before the hook is checked, so they hold the arguments even when
        // a hook takes over the rest of construction.
        if ($local$change != null) {
            // init$args gets a null receiver slot, then the arguments and an empty array. Element
            // 0 of its result is the argument array; its slot 0 is filled with this before
            // init$body receives it.
            final Object[] init$args = (Object[]) $local$change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$1;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/io/File;Lcom/dordalor/mail/mailstore/StorageManager;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, this$0, val$attachmentDirectory, val$storageManager, new Object[0] });
            final Object[] $constructor_globalArgs = (Object[]) init$args[0];
            $constructor_globalArgs[0] = this;
            $local$change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$1;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/io/File;Lcom/dordalor/mail/mailstore/StorageManager;[Ljava/lang/Object;)V", $constructor_globalArgs);
        }
    }

    @Override
    public Long doDbWork(final SQLiteDatabase db) {
        final IncrementalChange $local$change = $change;
        if ($local$change != null) {
            // With a hook present, the result comes entirely from the dispatch and none of the
            // sizing below runs.
            return (Long) $local$change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Long;", new Object[] { this, db });
        }
        long size = 0L;
        // listFiles returns null when the path is not a readable directory, so a missing
        // attachment directory contributes 0 instead of failing.
        final File[] files = this.val$attachmentDirectory.listFiles();
        if (files != null) {
            // Only entries directly inside the directory are measured; subdirectories are not
            // descended into.
            for (final File f : files) {
                if (f.exists()) {
                    size += f.length();
                }
            }
        }
        final File dbFile = this.val$storageManager.getDatabase(this.this$0.uUid, this.this$0.database.getStorageProviderId());
        // Example: attachments of 1000 and 2500 bytes plus a 40000-byte database file give 43500.
        // File.length gives 0 for a file that does not exist.
        return dbFile.length() + size;
    }

    // Instant Run reload constructor, selected by the super constructor signature hash
    LocalStore$1(final Object[] args, final InstantReloadException ex) {
        // args[1] picks the case; args[2] onward holds the captured values in constructor
        // parameter order.
        final String signature = (String) args[1];
        switch (signature.hashCode()) {
            // This signature builds the object with all three fields left null.
            case -1968665286: {
                this.this$0 = null;
                this.val$attachmentDirectory = null;
                this.val$storageManager = null;
                return;
            }
            case 715989276: {
                this.this$0 = (LocalStore) args[2];
                this.val$attachmentDirectory = (File) args[3];
                this.val$storageManager = (StorageManager) args[4];
                return;
            }
            // An unrecognised signature stops construction with an exception naming the signature,
            // its hash code and this class.
            default: {
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$1"));
            }
        }
    }

    /**
     * Lets the hook call Object's own methods on an instance. The signature's hash code picks one
     * of seven super$ helpers, args supplies the wait timeout or the equals operand, and int and
     * boolean results come back boxed.
     */
    public static Object access$super(LocalStore$1 instance, String signature, Object... args) {
        try {
            Object result;
            switch (signature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // args[0] may be any Number; it is narrowed to a long timeout.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, leaves unchanged rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls Object's implementation directly, skipping any override in this
     * class.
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
