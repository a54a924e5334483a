/*
 * Stores one message into a LocalFolder and returns the stored copy, as a callback that
 * LockableDatabase runs with an SQLiteDatabase. doDbWork appends the message and reads it back by
 * UID. It then runs the caller's Runnable and marks the reloaded copy with X_DOWNLOADED_FULL. When
 * the static $change field is set, the constructor and doDbWork hand their work to that
 * IncrementalChange, and access$super lets it reach this object's Object methods.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;

import java.util.Collections;

public class LocalFolder$13 implements LockableDatabase.DbCallback<LocalMessage> {
    /**
     * Null in normal runs. When it holds an IncrementalChange, doDbWork returns whatever
     * _access$dispatch returns and skips its own body.
     */
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    public final Message val$message;
    public final Runnable val$runnable;

    /**
     * The fields are assigned before the hook is checked. init$args is dispatched with null in the
     * instance slot, and the first element of its result becomes the argument array for init$body,
     * with slot 0 replaced by this.
     */
    public LocalFolder$13(LocalFolder this$0, Message message, Runnable runnable) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = this$0;
        this.val$message = message;
        this.val$runnable = runnable;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$13;Lcom/dordalor/mail/mailstore/LocalFolder;Lcom/melletix/k9/mail/Message;Ljava/lang/Runnable;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, this$0, message, runnable, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$13;Lcom/dordalor/mail/mailstore/LocalFolder;Lcom/melletix/k9/mail/Message;Ljava/lang/Runnable;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public LocalMessage doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (LocalMessage) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Lcom/dordalor/mail/mailstore/LocalMessage;", new Object[]{this, db});
        }
        try {
            // The message goes in as a one-element list and is then fetched again by its UID, so
            // the value returned is the LocalMessage that getMessage produces rather than the
            // Message passed in.
            this.this$0.appendMessages(Collections.singletonList(this.val$message));
            String uid = this.val$message.getUid();
            LocalMessage message = this.this$0.getMessage(uid);
            // The Runnable runs after the message is stored and reloaded, but before this call
            // sets X_DOWNLOADED_FULL on the reloaded copy.
            this.val$runnable.run();
            message.setFlag(Flag.X_DOWNLOADED_FULL, true);
            return message;
        } catch (MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }
    }

    // Instant Run entry point for calls to the superclass methods
    public static Object access$super(LocalFolder$13 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // The signature is matched by its hashCode. Each case forwards to one private helper
            // that calls the Object implementation, and an unknown hash throws
            // InstantReloadException naming the signature, its hash and this class.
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
                    // hashCode and equals results are boxed so that every branch yields an Object.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$13"));
            }
            return result;
        } catch (Throwable throwable) {
            // Everything thrown above, including the InstantReloadException from the default case,
            // is passed on unchanged by rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as it is, even a
     * checked one. The RuntimeException return type only lets callers write throw rethrow$(...) so
     * the path visibly ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * A static method can't call super itself, so each of these private helpers makes one super
     * call on behalf of access$super.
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
