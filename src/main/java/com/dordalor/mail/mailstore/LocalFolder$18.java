/*
 * Applies one flag change to a batch of messages as a database callback. The constructor captures
 * the enclosing folder, the message list, the flag set and the target value, and doDbWork later
 * walks the list, calling setFlags on each message. Whenever the static $change hook is set, both
 * construction and doDbWork hand their work to it. access$super gives that hook a way to reach
 * Object's own methods on an instance.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Sets or clears the given flags on each of the given messages.
 */
public class LocalFolder$18 implements LockableDatabase.DbCallback<Void> {
    public static final long serialVersionUID = 0L;
    /**
     * Static, so every instance shares it; volatile, so a value stored by one thread is seen by
     * the next call on any other. While it is null, each method runs its own body.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Captured at construction and read only in doDbWork, where it is iterated once in its own
     * order.
     */
    public final List val$messages;
    /**
     * Passed unchanged, together with val$flags, to every setFlags call, so all messages get the
     * same value.
     */
    public final boolean val$value;
    public final Set val$flags;
    public final LocalFolder this$0;

    public LocalFolder$18(LocalFolder this$0, List messages, Set flags, boolean value) {
        // Read once into a local, so one snapshot of the hook decides whether the patch below
        // runs.
        IncrementalChange instantChangeLocal = this.$change;
        this.this$0 = this$0;
        this.val$messages = messages;
        this.val$flags = flags;
        this.val$value = value;
        // Lets a hot-swapped patch take part in construction
        if (instantChangeLocal != null) {
            // The first dispatch gets a null placeholder plus the constructor arguments, with the
            // boolean boxed. Element 0 of its result is the argument array for the body call, and
            // its first slot is then filled with this.
            Object[] initArgs = (Object[]) instantChangeLocal._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$18;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;Ljava/util/Set;Z[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, this$0, messages, flags, new Boolean(value), new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            instantChangeLocal._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$18;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;Ljava/util/Set;Z[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        // Read once, so a hook installed during the call cannot switch paths halfway through.
        IncrementalChange instantChangeLocal = this.$change;

        Void result;
        if(instantChangeLocal != null) {
            Object[] args = new Object[]{this, db};
            // The hook's return value replaces the whole loop; in that case no message is touched
            // here.
            result = (Void)instantChangeLocal._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", args);
        } else {
            Iterator mesgIter = this.val$messages.iterator();
            while(true) {
                // An empty list ends at once and returns null without calling setFlags.
                if(!mesgIter.hasNext()) {
                    result = null;
                    break;
                }

                Message message = (Message)mesgIter.next();

                // Failures are caught per message. With three messages where the second throws
                // MessagingException, that one is logged and the first and third still change, and
                // the caller sees no error.
                try {
                    message.setFlags(this.val$flags, this.val$value);
                } catch (MessagingException e) {
                    Log.e("DordaLorMail", "Something went wrong while setting flag", e);
                }
            }
        }

        return result;
    }

    /**
     * Routes calls to Object's own methods by signature.hashCode(). A name with no case throws
     * InstantReloadException, and checked exceptions from the targets are rethrown unchanged.
     */
    public static Object access$super(LocalFolder$18 instance, String signature, Object... args) {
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
                    // Any Number works as the timeout, narrowed with longValue. args[0] must be
                    // present and numeric, or the exception is passed on.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        // Boxed because every branch stores into the Object result.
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
                            signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$18"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is erased, so the cast checks nothing at run time and the Throwable leaves as it is,
     * checked or not. The RuntimeException return type never yields a value; it only lets callers
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls the Object version on this instance, so the static dispatcher can
     * reach it through an instance argument.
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
