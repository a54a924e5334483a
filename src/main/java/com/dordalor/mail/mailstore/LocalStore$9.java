/*
 * Reads the pending_commands table in ascending id order and turns each row into a
 * LocalStore.PendingCommand whose arguments come from one comma-joined string. The string is split
 * on commas and each piece is URL-decoded, so a comma inside a single argument has to be stored
 * encoded, or it becomes two arguments. The cursor is closed before the built list is returned.
 * When $change is set, the IncrementalChange handles the call instead.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.mail.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class LocalStore$9 implements LockableDatabase.DbCallback<List<LocalStore.PendingCommand>> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore localStore;

    public LocalStore$9(LocalStore localStore) {
        IncrementalChange change = $change;
        this.localStore = localStore;
        if (change != null) {
            Object[] initResult = (Object[]) change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$9;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, new Object[0]});
            Object[] bodyArgs = (Object[]) initResult[0];
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$9;Lcom/dordalor/mail/mailstore/LocalStore;[Ljava/lang/Object;)V", bodyArgs);
            return;
        }
    }

    @Override
    public List<LocalStore.PendingCommand> doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange change = $change;
        if (change != null) {
            return (List) change._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/util/List;", new Object[]{this, db});
        } else {
            Cursor cursor = null;
            List<LocalStore.PendingCommand> pcList;
            try {
                // Ascending id order keeps the returned list in the table's id sequence.
                cursor = db.query("pending_commands",
                        new String[] { "id", "command", "arguments" },
                        null,
                        null,
                        null,
                        null,
                        "id ASC");
                pcList = new ArrayList<LocalStore.PendingCommand>();
                while (cursor.moveToNext()) {
                    LocalStore.PendingCommand command = new LocalStore.PendingCommand();
                    command.mId = cursor.getLong(0);
                    command.command = cursor.getString(1);
                    String arguments = cursor.getString(2);
                    // String.split drops trailing empty pieces, so a stored "a,b," yields two
                    // arguments, "a" and "b", while an empty string yields one empty argument.
                    command.arguments = arguments.split(",");
                    for (int i = 0; i < command.arguments.length; i++) {
                        // Decoding happens after the split and in place, so each array slot ends
                        // up holding the decoded form of its own piece.
                        command.arguments[i] = Utility.fastUrlDecode(command.arguments[i]);
                    }
                    pcList.add(command);
                }
            } finally {
                Utility.closeQuietly(cursor);
            }
            // An empty table returns an empty list, never null.
            return pcList;
        }
    }
}
