/*
 * Removes a single row from pending_commands: the one whose id equals the mId of the
 * PendingCommand given to the constructor. The work is done as a database callback that returns no
 * value. The store and the command are held in final fields set at construction. When the $change
 * hook is set, doDbWork returns the hook's result and deletes nothing itself.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LocalStore$11 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    /**
     * Only mId is read from this command, and only when doDbWork runs.
     */
    public final LocalStore.PendingCommand val$command;

    public LocalStore$11(LocalStore this$0, LocalStore.PendingCommand val$command) {
        final IncrementalChange $local$change = $change;
        this.this$0 = this$0;
        this.val$command = val$command;
        // The hook check comes after both fields are assigned, so the object is already populated
        // when init$body is dispatched.
        if ($local$change != null) {
            final Object[] init$args = (Object[]) $local$change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$11;Lcom/dordalor/mail/mailstore/LocalStore;Lcom/dordalor/mail/mailstore/LocalStore$PendingCommand;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, this$0, val$command, new Object[0] });
            final Object[] $constructor_globalArgs = (Object[]) init$args[0];
            $constructor_globalArgs[0] = this;
            $local$change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$11;Lcom/dordalor/mail/mailstore/LocalStore;Lcom/dordalor/mail/mailstore/LocalStore$PendingCommand;[Ljava/lang/Object;)V", $constructor_globalArgs);
        }
    }

    @Override
    public Void doDbWork(final SQLiteDatabase db) throws LockableDatabase.WrappedException {
        final IncrementalChange $local$change = $change;
        if ($local$change != null) {
            // A non-null hook replaces the delete completely; db is passed through with the
            // receiver.
            return (Void) $local$change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[] { this, db });
        }
        // The command's id is bound as the ? argument, not spliced into the SQL text; for example
        // 42 is passed as "42". An id with no row deletes nothing and does not fail.
        db.delete("pending_commands", "id = ?", new String[] { Long.toString(this.val$command.mId) });
        // Returns null, the sole Void value, whether or not a row was removed.
        return null;
    }

    // Instant Run reload constructor, selected by the super constructor signature hash
    LocalStore$11(final Object[] args, final InstantReloadException ex) {
        // args[1] picks the case; args[2] and args[3] carry the store and the command in
        // constructor order.
        final String signature = (String) args[1];
        switch (signature.hashCode()) {
            // This signature leaves both the store and the command null.
            case -1968665286: {
                this.this$0 = null;
                this.val$command = null;
                return;
            }
            case -724425080: {
                this.this$0 = (LocalStore) args[2];
                this.val$command = (LocalStore.PendingCommand) args[3];
                return;
            }
            // Unknown signatures fail here with a message giving the signature, its hash code and
            // this class path.
            default: {
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$11"));
            }
        }
    }

    /**
     * Gives the hook access to the Object methods of an instance, chosen by the hash code of the
     * signature string. args[0] is the wait timeout or the object to compare; int and boolean
     * results are returned boxed.
     */
    public static Object access$super(LocalStore$11 instance, String signature, Object... args) {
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
                    // The timeout can arrive as any Number subtype, so it is converted with
                    // longValue.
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$11"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Exceptions from the helpers are rethrown as they are, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers invoke Object's implementations directly through super.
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
