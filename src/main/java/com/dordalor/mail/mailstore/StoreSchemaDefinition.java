/*
 * Creates the store's five tables (folders, messages, threads, message_parts, pending_commands)
 * when they are missing, through doDbUpgrade, which needs an open, writable SQLiteDatabase. The
 * rest of the class routes calls by the hash of a string. The two-argument constructor accepts one
 * hash and throws InstantReloadException for any other. access$super sends a hash to private
 * helpers that run Object's own toString, finalize, wait, getClass, hashCode, equals or clone on
 * the given instance. The static array gives each Flag ordinal a fixed case index from 1 to 14.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Flag;

/**
 * Creates the store's tables that its database lacks.
 */
public class StoreSchemaDefinition {
    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0L;

    /** Maps each Flag ordinal to its case index in StoreSchemaDefinition's switch. */
    public static final int[] $SwitchMap$com$melletix$k9$mail$Flag = new int[Flag.values().length];

    static {
        // Each entry has its own try so that a Flag constant missing at run time only leaves its
        // slot at 0 and does not fail class initialisation. Slot 0 matches no case, and ordinals
        // not listed here also stay 0.
        try {
            // Flag declares DELETED first, so its ordinal is 0 and slot 0 holds 2, while slot 2
            // (ANSWERED) holds 1; with all fourteen constants present, every slot of the
            // fourteen-element array ends nonzero.
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.ANSWERED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.DELETED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.FLAGGED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.FORWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.SEEN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.DRAFT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.RECENT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_DESTROYED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_DOWNLOADED_FULL.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_DOWNLOADED_PARTIAL.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_GOT_ALL_HEADERS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_REMOTE_COPY_STARTED.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_SEND_FAILED.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.X_SEND_IN_PROGRESS.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
    }

    public StoreSchemaDefinition() {
    }

    StoreSchemaDefinition(Object[] args, InstantReloadException paramInstantReloadException) {
        // args must have at least two elements, and args[1] must be a String.
        String str = (String) args[1];
        // Only the string's hash is compared, never its contents. Any other hash throws
        // InstantReloadException.
        switch (str.hashCode()) {
            // A matching hash returns at once; the class has no instance fields, so nothing else
            // needs setting.
            case -1968665286:
                return;
            default:
                // The message carries the string, its hash and the class path, so a failed lookup
                // can be traced to the exact name.
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{str, Integer.valueOf(str.hashCode()), "com/dordalor/mail/mailstore/StoreSchemaDefinition"}));
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this again on a database that already has a
     * table leaves that table, its columns and its rows as they are, and a table with other
     * columns is not altered. No statement declares foreign keys, so the order of creation has no
     * effect.
     */
    public void doDbUpgrade(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so an insert that omits id gets
        // a fresh one; the same holds for all five tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS folders (id INTEGER PRIMARY KEY, name TEXT, "
                + "visible_limit INTEGER, last_updated INTEGER, status TEXT, push_state TEXT, "
                + "last_pushed INTEGER, integrate INTEGER, top_group INTEGER, poll_class TEXT, "
                + "push_class TEXT, display_class TEXT, notify_class TEXT)");
        // The read, flagged, answered, forwarded, deleted and empty columns default to 0, so a row
        // inserted without them reads as unset.
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (id INTEGER PRIMARY KEY, folder_id INTEGER, "
                + "uid TEXT, message_id TEXT, subject TEXT, date INTEGER, flags TEXT, "
                + "read INTEGER DEFAULT 0, flagged INTEGER DEFAULT 0, answered INTEGER DEFAULT 0, "
                + "forwarded INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, empty INTEGER DEFAULT 0, "
                + "message_part_id INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS threads (id INTEGER PRIMARY KEY, message_id INTEGER, "
                + "root INTEGER, parent INTEGER)");
        // data_location is also 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS message_parts (id INTEGER PRIMARY KEY, root INTEGER, "
                + "parent INTEGER, mime_type TEXT, encoding TEXT, server_extra TEXT, "
                + "data_location INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pending_commands (id INTEGER PRIMARY KEY, "
                + "command TEXT, arguments TEXT)");
    }

    /**
     * args is read only by the wait and equals cases, which need at least one element; the other
     * cases ignore it, so it may be empty for them.
     */
    public static Object access$super(StoreSchemaDefinition target, String str, Object... args) {
        try {
            Object result;
            // Picks an Object method by the hash of str. Void methods yield null and primitive
            // results are boxed.
            switch (str.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // args[0] must be a Number, and only the timed wait is reachable.
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 1403628309: {
                    int hashCode = target.super$hashCode();
                    // new Integer and new Boolean make a fresh box on every call, so two results
                    // are never the same object, even for equal values.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = target.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = target.super$clone();
                    break;
                // An unknown hash throws here; the catch below passes this exception out unchanged
                // as well.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{str, Integer.valueOf(str.hashCode()), "com/dordalor/mail/mailstore/StoreSchemaDefinition"}));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked exceptions such as CloneNotSupportedException pass out as they are, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException is raised and the original throwable
        // escapes unchanged, checked or not.
        throw (T) thrown;
    }

    /**
     * The class overrides none of these Object methods, so each helper runs Object's own
     * implementation on the instance.
     */
    private String super$toString() {
        return super.toString();
    }

    /**
     * Object.finalize does nothing, so this case has no effect beyond yielding null.
     */
    private void super$finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Object.wait needs the caller to hold the instance's monitor, or it throws
     * IllegalMonitorStateException, which access$super rethrows as is; a timeout of 0 waits until
     * notified.
     */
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

    /**
     * The class does not implement Cloneable, so Object.clone throws CloneNotSupportedException,
     * and access$super passes it out unwrapped.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
