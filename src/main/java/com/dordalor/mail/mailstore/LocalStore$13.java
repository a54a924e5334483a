/*
 * Loads the messages matched by a caller-supplied SQL query into LocalMessage objects for one
 * folder. It appends each to the caller's list, reports each to an optional listener, and returns
 * how many it loaded. The query runs twice with the same bound placeholders: first limited to ten
 * rows, then for everything after those ten. A position counter continues across both runs. Any
 * failure during loading surfaces as a WrappedException holding a MessagingException. When the
 * $change hook is set, doDbWork returns the hook's result and runs no query.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.MessageRetrievalListener;
import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

import java.util.List;

public class LocalStore$13 implements LockableDatabase.DbCallback<Integer> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    public final String val$queryString;
    public final String[] val$placeHolders;
    public final LocalFolder val$folder;
    /**
     * A raw List that this callback only appends to, so the caller sees every message as it is
     * added.
     */
    public final List val$messages;
    /**
     * May be null; it is checked before each notification.
     */
    public final MessageRetrievalListener val$listener;

    public LocalStore$13(LocalStore this$0, String val$queryString, String[] val$placeHolders, LocalFolder val$folder, List val$messages, MessageRetrievalListener val$listener) {
        final IncrementalChange $local$change = $change;
        this.this$0 = this$0;
        this.val$queryString = val$queryString;
        this.val$placeHolders = val$placeHolders;
        this.val$folder = val$folder;
        this.val$messages = val$messages;
        this.val$listener = val$listener;
        // All six fields are assigned before the hook is checked, so a dispatched init$body finds
        // them populated.
        if ($local$change != null) {
            final Object[] init$args = (Object[]) $local$change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$13;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/lang/String;[Ljava/lang/String;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;Lcom/melletix/k9/mail/MessageRetrievalListener;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, this$0, val$queryString, val$placeHolders, val$folder, val$messages, val$listener, new Object[0] });
            final Object[] $constructor_globalArgs = (Object[]) init$args[0];
            $constructor_globalArgs[0] = this;
            $local$change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$13;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/lang/String;[Ljava/lang/String;Lcom/dordalor/mail/mailstore/LocalFolder;Ljava/util/List;Lcom/melletix/k9/mail/MessageRetrievalListener;[Ljava/lang/Object;)V", $constructor_globalArgs);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Integer doDbWork(final SQLiteDatabase db) throws LockableDatabase.WrappedException {
        final IncrementalChange $local$change = $change;
        if ($local$change != null) {
            return (Integer) $local$change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Integer;", new Object[] { this, db });
        }
        // cursor always refers to the query opened most recently, so the finally block closes
        // whichever one is current when the method exits.
        Cursor cursor = null;
        int i = 0;
        try {
            // The first ten messages are loaded in a separate query before the rest
            cursor = db.rawQuery(this.val$queryString + " LIMIT 10", this.val$placeHolders);
            while (cursor.moveToNext()) {
                // Each row gets a new LocalMessage for val$folder, with null as its second
                // argument, filled from the cursor's current row.
                final LocalMessage localMessage = new LocalMessage(this.this$0, null, this.val$folder);
                localMessage.populateFromGetMessageCursor(cursor);
                this.val$messages.add(localMessage);
                if (this.val$listener != null) {
                    // i is the zero-based position across both queries, and -1 is passed as the
                    // third argument each time. A listener exception aborts loading through the
                    // catch below.
                    this.val$listener.messageFinished(localMessage, i, -1);
                }
                i++;
            }
            // The first cursor is closed before cursor is reassigned, because the finally block
            // can only close the latest one.
            cursor.close();
            // In SQLite, LIMIT -1 sets no upper bound, and OFFSET 10 skips the rows the first
            // query already read. Together the two runs cover the whole result once when the query
            // returns rows in the same order each time.
            cursor = db.rawQuery(this.val$queryString + " LIMIT -1 OFFSET 10", this.val$placeHolders);
            while (cursor.moveToNext()) {
                final LocalMessage localMessage = new LocalMessage(this.this$0, null, this.val$folder);
                localMessage.populateFromGetMessageCursor(cursor);
                this.val$messages.add(localMessage);
                if (this.val$listener != null) {
                    this.val$listener.messageFinished(localMessage, i, -1);
                }
                // Numbering carries on from the first query, so the eleventh row is reported as
                // position 10.
                i++;
            }
        } catch (Exception ex) {
            // Any Exception becomes a WrappedException around a MessagingException. Messages added
            // before the failure stay in val$messages, even though the count is not returned.
            throw new LockableDatabase.WrappedException(new MessagingException("Unable to load messages", ex));
        } finally {
            Utility.closeQuietly(cursor);
        }
        // Example: a query matching 25 rows adds 10 messages and then 15, and returns 25. A query
        // matching nothing returns 0 and leaves the list unchanged.
        return i;
    }

    // Instant Run reload constructor, selected by the super constructor signature hash
    LocalStore$13(final Object[] args, final InstantReloadException ex) {
        // args[1] picks the case; args[2] through args[7] carry the captured values in
        // constructor parameter order.
        final String signature = (String) args[1];
        switch (signature.hashCode()) {
            // This signature yields an instance with all six fields null.
            case -1968665286: {
                this.this$0 = null;
                this.val$queryString = null;
                this.val$placeHolders = null;
                this.val$folder = null;
                this.val$messages = null;
                this.val$listener = null;
                return;
            }
            case 450467440: {
                this.this$0 = (LocalStore) args[2];
                this.val$queryString = (String) args[3];
                this.val$placeHolders = (String[]) args[4];
                this.val$folder = (LocalFolder) args[5];
                this.val$messages = (List) args[6];
                this.val$listener = (MessageRetrievalListener) args[7];
                return;
            }
            // An unknown signature fails construction with a message naming it, its hash code and
            // this class.
            default: {
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$13"));
            }
        }
    }

    /**
     * Dispatches a hook's request for an Object method by the hash of its signature. wait receives
     * args[0] as a long, equals receives args[0], and hashCode and equals results are boxed.
     */
    public static Object access$super(LocalStore$13 instance, String signature, Object... args) {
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/mailstore/LocalStore$13"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // The helper's exception propagates unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper invokes Object's implementation directly, whatever this class defines.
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
