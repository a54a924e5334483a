/*
 * Removes the enclosing folder from the local store within one database callback. It opens the
 * folder, loads its messages through getMessages(null) and passes each message's part id to
 * deleteMessagePartsAndDataFromDisk. Only after all of them succeed does it delete the folder's
 * row by id. A MessagingException along the way is wrapped in LockableDatabase.WrappedException
 * and stops before the folder row is deleted. When $change is set, construction and doDbWork are
 * delegated to it.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.MessagingException;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes the message parts of every message in this folder, then the folder itself.
 */
public class LocalFolder$20 implements LockableDatabase.DbCallback<Void> {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;

    /**
     * The folder being removed; open, getMessages, getId and the disk cleanup are all called on
     * it.
     */
    public final LocalFolder this$0;
    public LocalFolder$20(LocalFolder this$0) {
        IncrementalChange instantChangeLocal = this.$change;
        this.this$0 = this$0;
        // Lets a hot-swapped patch take part in construction
        if (instantChangeLocal != null) {
            // The hook gets a null placeholder and the folder. Element 0 of the reply is reused as
            // the body call's arguments after this is written into slot 0.
            Object[] initArgs = (Object[]) instantChangeLocal._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$20;Lcom/dordalor/mail/mailstore/LocalFolder;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, this$0, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            instantChangeLocal._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$20;Lcom/dordalor/mail/mailstore/LocalFolder;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange instantChangeLocal = this.$change;

        Void result;
        if(instantChangeLocal != null) {
            Object[] args = new Object[]{this, db};
            // With a patch present, its result is returned and nothing below runs.
            result = (Void)instantChangeLocal._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", args);
        } else {
            try {
                // Opens the folder before its messages are listed; the argument 1 is passed
                // through to open as LocalFolder defines it.
                this.this$0.open(1);
                List messages = this.this$0.getMessages(null);
                Iterator iterator = messages.iterator();

                while(iterator.hasNext()) {
                    // Each element is cast to LocalMessage. Anything else in the list throws
                    // ClassCastException, which the catch below does not handle.
                    LocalMessage message = (LocalMessage)iterator.next();
                    // If one message fails here, later messages keep their parts on disk and the
                    // folder row stays.
                    this.this$0.deleteMessagePartsAndDataFromDisk(message.getMessagePartId());
                }

                // The id is bound as text: for a folder id of 42, the bound value is the string
                // "42".
                db.execSQL("DELETE FROM folders WHERE id = ?", new Object[]{Long.toString(this.this$0.getId())});
                return null;
            } catch (MessagingException e) {
                // Wrapped because doDbWork can throw only WrappedException and
                // UnavailableStorageException as checked exceptions.
                throw new LockableDatabase.WrappedException(e);
            }
        }

        return result;
    }

    /**
     * Forwards Object methods by signature.hashCode(). Any name without a case throws
     * InstantReloadException naming this class.
     */
    public static Object access$super(LocalFolder$20 instance, String signature, Object... args) {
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
                    // args[0] must be a Number; it is narrowed to long for the wait timeout.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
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
                            signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$20"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked, erased cast lets any Throwable leave as it is; the declared RuntimeException
     * return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges from the static dispatcher to Object's implementation on this instance; the helpers
     * below do the same for their methods.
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
