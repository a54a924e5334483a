/*
 * Runs SQLite's VACUUM statement on the database that LockableDatabase passes in, which rebuilds
 * the database file to reclaim free pages. The constructor records the owning LocalStore. doDbWork
 * issues the single statement and returns null. A non-null $change sends the constructor body and
 * doDbWork to the patch object instead.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LocalStore$2 implements LockableDatabase.DbCallback<Void> {
    /**
     * Static and volatile, so a patch installed on one thread reaches every instance on every
     * thread.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;

    // A hot-swapped patch can replace the constructor body through $change.
    public LocalStore$2(LocalStore localStore) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = localStore;
        // The field is assigned before the patch runs, so it holds the store even if the patched
        // body does nothing.
        if (incrementalChange != null) {
            Object[] init$args = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$2;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, new Object[0]});
            Object[] bodyArgs = (Object[]) init$args[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$2;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        // SQLite refuses VACUUM inside an open transaction, so this callback must run outside one.
        // VACUUM rewrites the whole file, so it can take long on a large store and needs temporary
        // space about the database's size.
        db.execSQL("VACUUM");
        // Void result; only the side effect matters.
        return null;
    }

    // Lets a patched class reach the Object methods of this instance by signature key.
    public static Object access$super(LocalStore$2 instance, String methodKey, Object... args) {
        try {
            Object result;
            // Matches the key by its String hash; an unknown key throws InstantReloadException
            // carrying the key, its hash and this class name.
            switch (methodKey.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodKey, Integer.valueOf(methodKey.hashCode()), "com/dordalor/mail/mailstore/LocalStore$2"));
            }
            return result;
        } catch (Throwable t) {
            // Rethrows whatever was caught, checked exceptions included, without wrapping.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T hides a checked exception from the compiler; the method always
     * throws, and its return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Each super$ helper invokes Object's implementation directly, so a patch can reach it past
     * any override.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private boolean super$equals(Object object) {
        return super.equals(object);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private void super$wait(long j) throws InterruptedException {
        super.wait(j);
    }

    private String super$toString() {
        return super.toString();
    }
}
