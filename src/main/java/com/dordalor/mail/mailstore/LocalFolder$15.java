/*
 * Saves a list of messages into a LocalFolder within one LockableDatabase callback. For each
 * message in list order, doDbWork calls LocalFolder.saveMessage with the callback's
 * SQLiteDatabase, the copy flag and one shared uidMap. The first MessagingException ends the loop
 * and is wrapped in WrappedException. As with the other callbacks, a set $change field redirects
 * the constructor and doDbWork, and access$super exposes the Object methods to the replacement.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;

import java.util.List;
import java.util.Map;

public class LocalFolder$15 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    /**
     * Passed unchanged to every saveMessage call of a run.
     */
    public final boolean val$copy;
    public final List val$messages;
    /**
     * The same map instance reaches every saveMessage call. Any entries one save adds are
     * therefore seen by later saves and by the caller after doDbWork returns.
     */
    public final Map val$uidMap;

    public LocalFolder$15(LocalFolder this$0, List messages, boolean copy, Map uidMap) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = this$0;
        this.val$messages = messages;
        this.val$copy = copy;
        this.val$uidMap = uidMap;
        if (incrementalChange != null) {
            // copy is boxed as a Boolean because the dispatch array holds only objects. The
            // returned array's first element is reused for init$body, with this in slot 0.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$15;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;ZLjava/util/Map;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, this$0, messages, new Boolean(copy), uidMap, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$15;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;ZLjava/util/Map;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        try {
            // Each save gets the database handed to this callback. An empty list saves nothing and
            // returns null. When a save fails, messages saved earlier in the loop are not reverted
            // by this code.
            for (Message message : (List<Message>) this.val$messages) {
                this.this$0.saveMessage(db, message, this.val$copy, this.val$uidMap);
            }
            return null;
        } catch (MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }
    }

    // Instant Run entry point for calls to the superclass methods
    public static Object access$super(LocalFolder$15 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // Dispatch keys on the signature's hashCode. A match calls one super$ helper, and
            // anything else throws InstantReloadException naming the signature, its hash and this
            // class.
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
                    // Primitive results are boxed so every branch stores an Object.
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$15"));
            }
            return result;
        } catch (Throwable throwable) {
            // Any Throwable, including the InstantReloadException above, is rethrown as is through
            // rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * Because T is erased, the cast performs no check and the original throwable propagates,
     * checked or not. The declared RuntimeException result lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Each helper makes a single super call that the static access$super cannot make directly.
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
