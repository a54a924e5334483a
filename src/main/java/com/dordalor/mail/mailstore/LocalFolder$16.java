/*
 * Rewrites one stored part of a local message. doDbWork first finds the message_parts row for the
 * part. It then hands that row id, the Part and the database to LocalFolder.writeMessagePart. A
 * missing row fails before any write, and failures of the write are wrapped. A non-null $change
 * redirects the constructor and doDbWork, and access$super gives the replacement the Object
 * methods.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Part;

public class LocalFolder$16 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    public final LocalMessage val$message;
    public final Part val$part;

    /**
     * Fields are assigned before the hook check. init$args yields the array that, with this put in
     * slot 0, is passed to init$body.
     */
    public LocalFolder$16(LocalFolder this$0, LocalMessage localMessage, Part part) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = this$0;
        this.val$message = localMessage;
        this.val$part = part;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$16;Lcom/dordalor/mail/mailstore/LocalFolder;Lcom/dordalor/mail/mailstore/LocalMessage;Lcom/melletix/k9/mail/Part;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, this$0, localMessage, part, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$16;Lcom/dordalor/mail/mailstore/LocalFolder;Lcom/dordalor/mail/mailstore/LocalMessage;Lcom/melletix/k9/mail/Part;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        // Rows are selected by root equal to the message's part id, as text, and by server_extra
        // equal to the Part's value, and only id is read. For example, a message whose
        // getMessagePartId is 42 selects rows with root '42' and the part's server_extra.
        Cursor cursor = db.query("message_parts", new String[]{"id"}, "root = ? AND server_extra = ?", new String[]{Long.toString(this.val$message.getMessagePartId()), this.val$part.getServerExtra()}, null, null, null);
        long messagePartId;
        try {
            // When several rows match, only the first one's id is used. No row throws
            // IllegalStateException, which leaves doDbWork unwrapped, unlike failures of the write
            // below.
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("Message part not found");
            }
            messagePartId = cursor.getLong(0);
        } finally {
            // Closing in finally releases the cursor on both the found and the not-found path.
            cursor.close();
        }
        // Any exception from the write reaches the caller as a MessagingException. The call is given
        // a new, empty ContentValues.
        try {
            this.this$0.writeMessagePart(db, new ContentValues(), this.val$part, messagePartId);
        } catch (Exception e) {
            // The original exception is kept as the cause of the MessagingException.
            throw new LockableDatabase.WrappedException(new MessagingException("Error writing message part", e));
        }
        return null;
    }

    // Instant Run entry point for calls to the superclass methods
    public static Object access$super(LocalFolder$16 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // The hashCode of the signature picks the case. Each case calls one super$ helper, and
            // an unknown hash throws InstantReloadException.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout may come in as any boxed Number, and longValue converts it.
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$16"));
            }
            return result;
        } catch (Throwable throwable) {
            // Every Throwable, including the InstantReloadException from the default case, leaves
            // through rethrow$ unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast is erased, so even checked throwables are thrown without a declaration.
     * The RuntimeException return type lets the call follow throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * These helpers run Object's implementations through super on behalf of the static
     * access$super.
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
