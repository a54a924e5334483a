/*
 * Destroys each message of a list inside one LockableDatabase callback. doDbWork walks the list in
 * order, calls destroy on each Message and returns null. The first MessagingException is wrapped
 * in LockableDatabase.WrappedException. A non-null $change sends the constructor and doDbWork to a
 * replacement implementation, and access$super gives that replacement the Object methods of this
 * class.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;

import java.util.List;

public class LocalFolder$14 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    /**
     * Raw List. doDbWork reads it as List<Message>, so every element must be a Message, or the
     * loop throws ClassCastException when it reaches that element.
     */
    public final List val$messages;

    /**
     * Both fields are set first. If the hook is present, its init$args result supplies the array
     * passed to init$body, with this placed in slot 0.
     */
    public LocalFolder$14(LocalFolder this$0, List messages) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = this$0;
        this.val$messages = messages;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$14;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, this$0, messages, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$14;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        // An empty list does no work. The first failing destroy stops the loop: earlier messages
        // have already had destroy called, and later ones are not touched.
        for (Message message : (List<Message>) this.val$messages) {
            try {
                message.destroy();
            } catch (MessagingException e) {
                throw new LockableDatabase.WrappedException(e);
            }
        }
        // Null is the only value a Void callback can return.
        return null;
    }

    // Instant Run entry point for calls to the superclass methods
    public static Object access$super(LocalFolder$14 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // Cases are chosen by the signature's hashCode. Each one calls a private super$
            // helper, and an unmatched hash ends in InstantReloadException with the signature,
            // hash and class name.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout arrives boxed, so any Number is accepted and narrowed with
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$14"));
            }
            return result;
        } catch (Throwable throwable) {
            // Whatever was thrown, checked or not, leaves through rethrow$ without being wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape undeclared. The RuntimeException return type
     * exists only so callers can place the call after throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Private bridges that let the static access$super run Object's own versions through super.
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
