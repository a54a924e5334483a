/*
 * Describes a batch update of message rows by id for LocalStore's batched selection. It reports
 * how many ids there are and renders each one as a string. It applies the captured ContentValues
 * to the selected rows and tells the store of the change afterward. doDbWork receives the
 * selection clause and its arguments as inputs, and the id accessors expose the values those
 * arguments are made from. Rows whose empty column is 1 are left unchanged. A non-null $change
 * routes each method to the patch object.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.List;

public class LocalStore$20 implements LocalStore.BatchSetSelection {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    /**
     * Raw list whose elements getListItem reads as Long; a null element or one that is not a Long
     * fails there.
     */
    public final List val$messageIds;
    /**
     * Column values applied to every row the selection matches.
     */
    public final ContentValues val$cv;

    @Override
    public int getListSize() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch("getListSize.()I", new Object[]{this})).intValue();
        }
        // An empty id list reports 0.
        return this.val$messageIds.size();
    }

    @Override
    public String getListItem(int position) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch("getListItem.(I)Ljava/lang/String;", new Object[]{this, new Integer(position)});
        }
        // For example, id 42L becomes "42". A position outside 0 to size-1 throws
        // IndexOutOfBoundsException from the list.
        return Long.toString(((Long) this.val$messageIds.get(position)).longValue());
    }

    @Override
    public void doDbWork(SQLiteDatabase db, String selectionSet, String[] selectionArgs) throws UnavailableStorageException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;Ljava/lang/String;[Ljava/lang/String;)V", new Object[]{this, db, selectionSet, selectionArgs});
        } else {
            // selectionSet is appended directly after "id", so it must start with an operator. For
            // example, " IN (?,?)" with arguments {"5","7"} gives the WHERE clause "(empty IS NULL
            // OR empty != 1) AND id IN (?,?)". The IS NULL test is needed because in SQL, NULL !=
            // 1 is not true, so rows with a NULL empty value would otherwise be skipped.
            db.update("messages", this.val$cv, "(empty IS NULL OR empty != 1) AND id" + selectionSet, selectionArgs);
        }
    }

    @Override
    public void postDbWork() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("postDbWork.()V", new Object[]{this});
        } else {
            // Tells the store of the change once, after the database work, rather than once per
            // row.
            this.this$0.notifyChange();
        }
    }

    // A hot-swapped patch can replace the constructor body through $change.
    public LocalStore$20(LocalStore localStore, List messageIds, ContentValues cv) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = localStore;
        this.val$messageIds = messageIds;
        this.val$cv = cv;
        // The fields are already set from the arguments when a patch takes over the constructor
        // body.
        if (incrementalChange != null) {
            // The patch receives null in place of this and returns the argument array for
            // init$body, whose slot 0 is then set to this.
            Object[] init$args = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$20;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/util/List;Landroid/content/ContentValues;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, messageIds, cv, new Object[0]});
            Object[] bodyArgs = (Object[]) init$args[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$20;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/util/List;Landroid/content/ContentValues;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Lets a patched class reach the Object methods of this instance by signature key.
    public static Object access$super(LocalStore$20 instance, String methodKey, Object... args) {
        try {
            Object result;
            // Matches the key by its String hash; an unknown key ends in InstantReloadException
            // naming the key and this class.
            switch (methodKey.hashCode()) {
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodKey, Integer.valueOf(methodKey.hashCode()), "com/dordalor/mail/mailstore/LocalStore$20"));
            }
            return result;
        } catch (Throwable t) {
            // Checked exceptions pass through unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape undeclared; it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * These helpers call Object's implementations directly, so a patch can reach them past any
     * override.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private boolean super$equals(Object object) {
        return super.equals(object);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private void super$wait(long j) throws InterruptedException {
        super.wait(j);
    }

    private String super$toString() {
        return super.toString();
    }
}
