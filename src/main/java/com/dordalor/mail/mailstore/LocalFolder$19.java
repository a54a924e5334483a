/*
 * Clears one folder's messages out of the local store in three steps inside a database callback.
 * First it collects the message_part_id of each non-empty message in the folder and asks the
 * enclosing folder to remove those parts and their data from disk. Then it deletes the folder's
 * thread rows, and then its message rows. The folder id arrives as a bind-argument array fixed at
 * construction. When $change is set, the constructor and doDbWork defer to it.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.MessagingException;

/**
 * Deletes all of the messages in a folder from the local store.
 */
public class LocalFolder$19 implements LockableDatabase.DbCallback<Void> {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;

    /**
     * Bind arguments reused by all three statements. Each statement has the single placeholder
     * folder_id = ?, so the array supplies the folder id.
     */
    public final String[] val$folderIdArg;
    public final LocalFolder this$0;

    public LocalFolder$19(LocalFolder this$0, String[] folderIdArg) {
        // Read before the fields are assigned; the fields are set either way, and the hook then
        // runs on top.
        IncrementalChange instantChangeLocal = this.$change;
        this.this$0 = this$0;
        this.val$folderIdArg = folderIdArg;
        // Lets a hot-swapped patch take part in construction
        if (instantChangeLocal != null) {
            Object[] initArgs = (Object[]) instantChangeLocal._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$19;Lcom/dordalor/mail/mailstore/LocalFolder;[Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, this$0, folderIdArg, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            instantChangeLocal._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$19;Lcom/dordalor/mail/mailstore/LocalFolder;[Ljava/lang/String;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange instantChangeLocal = this.$change;

        Void result;
        if(instantChangeLocal != null) {
            Object[] args = new Object[]{this, db};
            result = (Void)instantChangeLocal._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", args);
        } else {
            try {
                // Rows whose empty column is 1 are skipped only here. For three rows with empty
                // NULL, 0 and 1, the first two have their parts removed from disk, and the deletes
                // below still remove all three rows.
                Cursor cursor = db.query("messages", new String[]{"message_part_id"}, "folder_id = ? AND (empty IS NULL OR empty != 1)", this.val$folderIdArg, null, null, null);

                try {
                    while(cursor.moveToNext()) {
                        long messagePartId = cursor.getLong(0);
                        // A MessagingException here leaves the loop, closes the cursor in the
                        // finally and skips both deletes. The rows then stay in the database while
                        // parts already handled are gone.
                        this.this$0.deleteMessagePartsAndDataFromDisk(messagePartId);
                    }
                } finally {
                    cursor.close();
                }

                // Must run before the messages delete. Its subquery finds the folder's message ids
                // in messages, which would be gone afterwards, leaving these thread rows behind.
                db.execSQL("DELETE FROM threads WHERE message_id IN (SELECT id FROM messages WHERE folder_id = ?)", this.val$folderIdArg);
                db.execSQL("DELETE FROM messages WHERE folder_id = ?", this.val$folderIdArg);
                return null;
            } catch (MessagingException e) {
                // doDbWork declares only WrappedException as checked, so the MessagingException is
                // wrapped to pass through the callback.
                throw new LockableDatabase.WrappedException(e);
            }
        }

        return result;
    }

    /**
     * Dispatches Object methods by signature.hashCode(). An unknown name ends in
     * InstantReloadException.
     */
    public static Object access$super(LocalFolder$19 instance, String signature, Object... args) {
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
                    // args[0] must be a Number; its longValue becomes the timeout.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        // Boxed, like the equals result below, because result is an Object.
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
                            signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$19"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape without wrapping; callers use it as throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers give the static dispatcher access to Object's implementations on this
     * instance.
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
