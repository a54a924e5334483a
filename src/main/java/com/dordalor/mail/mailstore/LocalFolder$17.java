/*
 * Applies a caller-built set of column values to one row of the messages table. doDbWork runs a
 * single update whose WHERE clause matches the message's id, then returns null. The ContentValues
 * are applied exactly as given. A set $change field routes the constructor and doDbWork to a
 * replacement, and access$super exposes the Object methods to it.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LocalFolder$17 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    /**
     * Column names mapped to new values. Its keys must name columns of messages, since update
     * writes them as given.
     */
    public final ContentValues val$cv;
    public final LocalMessage val$message;
    public final LocalFolder this$0;

    /**
     * Fields are stored before the hook is read. When the hook is present, its init$args result is
     * reused, with this in slot 0, as the argument array for init$body.
     */
    public LocalFolder$17(LocalFolder this$0, ContentValues contentValues, LocalMessage localMessage) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = this$0;
        this.val$cv = contentValues;
        this.val$message = localMessage;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$17;Lcom/dordalor/mail/mailstore/LocalFolder;Landroid/content/ContentValues;Lcom/dordalor/mail/mailstore/LocalMessage;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, this$0, contentValues, localMessage, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$17;Lcom/dordalor/mail/mailstore/LocalFolder;Landroid/content/ContentValues;Lcom/dordalor/mail/mailstore/LocalMessage;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        // The id is bound as a string argument, so getId() of 7 binds '7' to the placeholder. The
        // returned row count is ignored, so an id with no row changes nothing and reports nothing.
        db.update("messages", this.val$cv, "id = ?", new String[]{Long.toString(this.val$message.getId())});
        return null;
    }

    // Instant Run entry point for calls to the superclass methods
    public static Object access$super(LocalFolder$17 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // The switch matches the signature's hashCode. Each case forwards to a super$ helper,
            // and an unmatched hash throws InstantReloadException with the signature, hash and
            // class name.
            switch (methodSignature.hashCode()) {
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
                    // hashCode and equals results are boxed so the shared result variable can hold
                    // them.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$17"));
            }
            return result;
        } catch (Throwable throwable) {
            // The caught Throwable, whatever its type, is rethrown unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Each helper makes one super call, which access$super, being static, cannot make itself.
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
