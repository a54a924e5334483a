/*
 * Answers whether the enclosing folder has a row in the folders table, matched by its current
 * name, inside a database callback. The query reads only the first matching row. No row yields
 * false, and a row yields true only when its id is above zero. The cursor is closed on every path.
 * A non-null $change takes over both construction and doDbWork.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.mail.helper.Utility;

public class LocalFolder$2 implements LockableDatabase.DbCallback<Boolean> {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;
    /**
     * The folder whose getName() is read when doDbWork runs, not when this object is built.
     */
    public final LocalFolder this$0;

    public LocalFolder$2(LocalFolder this$0) {
        // Snapshot of the static hook, taken before the field is set.
        IncrementalChange instantChangeLocal = this.$change;
        this.this$0 = this$0;
        // Lets a hot-swapped patch take part in construction
        if (instantChangeLocal != null) {
            // The hook receives a null placeholder and the folder. Element 0 of its answer becomes
            // the body call's arguments, with this placed first.
            Object[] initArgs = (Object[]) instantChangeLocal._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalFolder$2;Lcom/dordalor/mail/mailstore/LocalFolder;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, this$0, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            instantChangeLocal._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalFolder$2;Lcom/dordalor/mail/mailstore/LocalFolder;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    @Override
    public Boolean doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange instantChangeLocal = this.$change;

        Boolean result;
        if(instantChangeLocal != null) {
            Object[] args = new Object[]{this, db};
            // The patch's Boolean is returned as is; the query below is skipped.
            result = (Boolean)instantChangeLocal._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Boolean;", args);
        } else {
            // Starts as null so the finally can close it even if rawQuery throws.
            Cursor cursor = null;

            Boolean exists;
            try {
                // The name is bound rather than spliced into the SQL. If several rows share the
                // name, only the first one returned counts.
                cursor = db.rawQuery("SELECT id FROM folders where folders.name = ?", new String[]{this.this$0.getName()});
                // The early return still runs the finally, so the cursor is closed on this path
                // too.
                if(!cursor.moveToFirst()) {
                    return Boolean.valueOf(false);
                }

                int folderId = cursor.getInt(0);
                // An id of 7 gives true. An id of 0 or below gives false, the same answer as no
                // row at all.
                exists = Boolean.valueOf(folderId > 0);
            } finally {
                Utility.closeQuietly(cursor);
            }

            return exists;
        }

        return result;
    }

    /**
     * Maps signature.hashCode() to one of Object's methods on instance and returns its result,
     * boxing primitives and giving null for void ones. An unknown signature throws
     * InstantReloadException naming the signature, its hash and this class. Any Throwable from a
     * target is rethrown through rethrow$ without wrapping.
     */
    public static Object access$super(LocalFolder$2 instance, String signature, Object... args) {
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
                    // The timeout comes from args[0] through Number.longValue.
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
                            signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LocalFolder$2"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because T is erased, the cast never fails, so checked exceptions leave unwrapped; the return
     * type only allows the throw expression in access$super.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers expose Object's own methods so the static access$super can call them on an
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
