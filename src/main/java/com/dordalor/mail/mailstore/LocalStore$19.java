/*
 * Adapts a LocalStore.BatchSetSelection into a plain database callback, so that LockableDatabase
 * can run one batch of selection work. The constructor captures the owning store, the selection
 * callback, a StringBuilder holding the selection clause and a list of its arguments. doDbWork
 * turns the builder into a String and the list into a String[], then passes both with the database
 * to the selection callback. A non-null $change sends each method to the patch object instead.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.List;

public class LocalStore$19 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    /**
     * Its doDbWork runs the actual statement; this class only converts the inputs.
     */
    public final LocalStore.BatchSetSelection val$selectionCallback;
    /**
     * Raw list that is copied into a String[]; an element that is not a String makes toArray throw
     * ArrayStoreException.
     */
    public final List val$selectionArgs;
    /**
     * Held as a builder, so text appended after construction but before doDbWork runs becomes part
     * of the clause.
     */
    public final StringBuilder val$selection;

    // A hot-swapped patch can replace the constructor body through $change.
    public LocalStore$19(LocalStore localStore, LocalStore.BatchSetSelection selectionCallback, StringBuilder selection, List selectionArgs) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = localStore;
        this.val$selectionCallback = selectionCallback;
        this.val$selection = selection;
        this.val$selectionArgs = selectionArgs;
        // A patch rebuilds the argument array and receives this in slot 0 before its own
        // constructor body runs.
        if (incrementalChange != null) {
            Object[] init$args = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$19;Lcom/dordalor/mail/mailstore/LocalStore;Lcom/dordalor/mail/mailstore/LocalStore$BatchSetSelection;Ljava/lang/StringBuilder;Ljava/util/List;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, selectionCallback, selection, selectionArgs, new Object[0]});
            Object[] bodyArgs = (Object[]) init$args[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$19;Lcom/dordalor/mail/mailstore/LocalStore;Lcom/dordalor/mail/mailstore/LocalStore$BatchSetSelection;Ljava/lang/StringBuilder;Ljava/util/List;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        // The conversion happens at call time, so the selection callback gets the builder and list
        // as they stand now. When the given array is too short, toArray allocates a String[] of
        // the list's size.
        this.val$selectionCallback.doDbWork(db, this.val$selection.toString(), (String[]) this.val$selectionArgs.toArray(LocalStore.EMPTY_STRING_ARRAY));
        // Void result; the callback runs only for its effect on the database.
        return null;
    }

    // Lets a patched class reach the Object methods of this instance by signature key.
    public static Object access$super(LocalStore$19 instance, String methodKey, Object... args) {
        try {
            Object result;
            // Matches the key by its String hash; an unknown key ends in InstantReloadException.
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodKey, Integer.valueOf(methodKey.hashCode()), "com/dordalor/mail/mailstore/LocalStore$19"));
            }
            return result;
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast lets checked exceptions escape undeclared; callers write "throw" on the
     * result, which is never returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * These helpers call Object's implementations directly for the patch.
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
