/*
 * Adds one row to the pending_commands table, built from the ContentValues given to the
 * constructor. The work is done as a database callback that returns no value. The store and the
 * values are fixed at construction. When the $change hook is set, doDbWork hands its work to the
 * hook instead of inserting. Otherwise the single insert is all that runs.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LocalStore$10 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    /**
     * Only the reference is stored here, so any change made to this ContentValues before doDbWork
     * runs ends up in the inserted row.
     */
    public final ContentValues val$cv;

    public LocalStore$10(LocalStore this$0, ContentValues val$cv) {
        final IncrementalChange $local$change = $change;
        this.this$0 = this$0;
        this.val$cv = val$cv;
        // Both fields are already set when the hook check happens, so the dispatched init$body
        // sees an initialised object.
        if ($local$change != null) {
            final Object[] init$args = (Object[]) $local$change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$10;Lcom/dordalor/mail/mailstore/LocalStore;Landroid/content/ContentValues;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, this$0, val$cv, new Object[0] });
            final Object[] $constructor_globalArgs = (Object[]) init$args[0];
            $constructor_globalArgs[0] = this;
            $local$change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$10;Lcom/dordalor/mail/mailstore/LocalStore;Landroid/content/ContentValues;[Ljava/lang/Object;)V", $constructor_globalArgs);
        }
    }

    @Override
    public Void doDbWork(final SQLiteDatabase db) throws LockableDatabase.WrappedException {
        final IncrementalChange $local$change = $change;
        if ($local$change != null) {
            // When the hook is set, the insert below is skipped entirely and the dispatch supplies
            // the result.
            return (Void) $local$change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[] { this, db });
        }
        // "command" is the null-column hack argument: if val$cv is empty, SQLite still gets a row
        // with only that column set to NULL. insert reports errors by returning -1 rather than
        // throwing, and that return value is not used here.
        db.insert("pending_commands", "command", this.val$cv);
        // null is the only value a Void callback can return.
        return null;
    }

    // Instant Run reload constructor, selected by the super constructor signature hash
    LocalStore$10(final Object[] args, final InstantReloadException ex) {
        // args[1] picks the case; args[2] and args[3] hold the store and the values in
        // constructor order.
        final String signature = (String) args[1];
        switch (signature.hashCode()) {
            // This signature yields an instance with no store and no values.
            case -1968665286: {
                this.this$0 = null;
                this.val$cv = null;
                return;
            }
            case 716576517: {
                this.this$0 = (LocalStore) args[2];
                this.val$cv = (ContentValues) args[3];
                return;
            }
            // Any other hash code aborts construction, and the message carries the signature, its
            // hash and this class path.
            default: {
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$10"));
            }
        }
    }

    /**
     * Routes a hook's call to Object's own method. The switch is on the signature's hash code;
     * wait's argument is narrowed from any Number, and hashCode and equals results are boxed
     * before returning.
     */
    public static Object access$super(LocalStore$10 instance, String signature, Object... args) {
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$10"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers reach Object's versions directly, even where this class might override
     * them.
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
