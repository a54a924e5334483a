/*
 * Deletes, in one database callback, every message_parts row whose root column equals the id given
 * at construction. The id is bound as a string, so an id of 15 deletes the rows with root = "15".
 * The number of rows removed is not returned, and doDbWork yields null on its own path. If $change
 * is set, construction and doDbWork are handed to it.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * Delete a message part and all child message parts.
 */
public class LocalFolder$21 implements LockableDatabase.DbCallback<Void> {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;

    /**
     * The root value to match. It is stored as a long and turned into text with Long.toString only
     * when the delete runs.
     */
    public final long val$rootMessagePartId;
    public final LocalFolder this$0;

    public LocalFolder$21(LocalFolder this$0, long rootMessagePartId) {
        // Snapshot of the static hook, taken before the fields are assigned.
        IncrementalChange instantChangeLocal = this.$change;
        this.this$0 = this$0;
        this.val$rootMessagePartId = rootMessagePartId;
        // Lets a hot-swapped patch take part in construction
        if (instantChangeLocal != null) {
            // The long is boxed into a Long so it fits the hook's Object argument array, after a
            // null placeholder and the folder.
            Object[] initArgs = (Object[]) instantChangeLocal._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$21;Lcom/dordalor/mail/mailstore/LocalFolder;J[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, this$0, new Long(rootMessagePartId), new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            instantChangeLocal._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$21;Lcom/dordalor/mail/mailstore/LocalFolder;J[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange instantChangeLocal = this.$change;

        Void result;
        if(instantChangeLocal != null) {
            Object[] args = new Object[]{this, db};
            // A patch's result replaces the delete; no rows are removed on this path.
            result = (Void)instantChangeLocal._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", args);
        } else {
            // No matching rows is not an error: the call removes nothing and the method still
            // returns null.
            db.delete("message_parts", "root = ?", new String[]{Long.toString(this.val$rootMessagePartId)});
            return null;
        }

        return result;
    }

    /**
     * Calls Object's methods on instance, chosen by signature.hashCode(). An unmatched name throws
     * InstantReloadException.
     */
    public static Object access$super(LocalFolder$21 instance, String signature, Object... args) {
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
                    // The timeout is read from args[0] as a Number and narrowed to long.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        // Boxed into an Integer because the dispatcher returns Object.
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$21"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure turns this cast into a plain throw, so checked exceptions pass through unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls Object's version on this instance for the static dispatcher.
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
