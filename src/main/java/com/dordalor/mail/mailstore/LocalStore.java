/*
 * Owns an account's LockableDatabase and StorageManager, and runs every store-wide job, such as
 * counts, folder listing and creation, pending commands and flag updates, as a callback through
 * database.execute. LocalFolder and LocalMessage reach the same database, attachment directory,
 * context and UUID through it, and share its flag helpers. Five flags live in columns of their
 * own, found through the switch map, and the rest are stored as one comma-joined string. Long id
 * lists go through doBatchSetSelection, which cuts them into IN lists of at most BATCH_SIZE items.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.MessageRetrievalListener;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.StoreConfig;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An account's local message store: its folders, messages and pending commands in one SQLite
 * database, and the message parts' data in an attachment directory.
 */
public class LocalStore {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final String[] UID_CHECK_PROJECTION = { "uid" };

    /**
     * Read in this order by LocalMessage.populateFromGetMessageCursor.
     */
    public static final String GET_MESSAGES_COLS = "messages.id, uid, messages.message_id, subject, date, "
            + "flags, read, flagged, answered, forwarded, deleted, message_part_id, threads.id, threads.root ";

    /**
     * The flags that have a column of their own, in the order GET_MESSAGES_COLS reads them.
     */
    static final Flag[] COLUMN_FLAGS = { Flag.SEEN, Flag.FLAGGED, Flag.ANSWERED, Flag.FORWARDED, Flag.DELETED };

    // Maps Flag ordinals to the case indices used by switches on Flag
    public static final int[] $SwitchMap$com$melletix$k9$mail$Flag = new int[Flag.values().length];

    static {
        // An entry left at 0 marks a flag with no column of its own; getColumnNameForFlag,
        // serializeFlags and LocalMessage.setFlag tell the two kinds apart by it. A missing
        // constant throws NoSuchFieldError, which is caught and leaves its entry at 0.
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.SEEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.FLAGGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.ANSWERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.FORWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Each IN list, and so each statement, binds at most this many arguments.
     */
    static final int BATCH_SIZE = 500;

    /**
     * The account UUID names the database and the attachment directory, starts every folder
     * preference key, and goes into the notify URI.
     */
    public final String uUid;
    public final StoreConfig mStoreConfig;
    public final LockableDatabase database;
    final Context context;
    private final StorageManager storageManager;

    public LocalStore(StoreConfig storeConfig, Context context) {
        this.mStoreConfig = storeConfig;
        this.context = context;
        this.uUid = storeConfig.getUuid();
        this.storageManager = new StorageManager(context);
        // Only configured here; the database file is opened and upgraded on the first execute.
        this.database = new LockableDatabase(storageManager, uUid, StorageManager.INTERNAL_PROVIDER_ID,
                new StoreSchemaDefinition());
    }

    public File getAttachmentDirectory() {
        // Depends on the database's storage provider, which is the internal one given in the
        // constructor.
        return storageManager.getAttachmentDirectory(uUid, database.getStorageProviderId());
    }

    public long getSize() throws MessagingException {
        return database.execute(false, new LocalStore$1(this, getAttachmentDirectory(), storageManager));
    }

    public void compact() throws MessagingException {
        database.execute(false, new LocalStore$2(this));
    }

    public void clear() throws MessagingException {
        // listFiles returns null when the directory is missing or unreadable, and then no file is
        // removed.
        File[] files = getAttachmentDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        database.execute(false, new LocalStore$7(this));
        database.execute(false, new LocalStore$3(this));
    }

    public int getMessageCount() throws MessagingException {
        return database.execute(false, new LocalStore$4(this));
    }

    public int getFolderCount() throws MessagingException {
        return database.execute(false, new LocalStore$5(this));
    }

    @SuppressWarnings("unchecked")
    public List<LocalFolder> getFolders() throws MessagingException {
        // The callback is given a new list to fill, and that list comes back as the result.
        return (List<LocalFolder>) database.execute(false, new LocalStore$6(this, new ArrayList<LocalFolder>()));
    }

    public void createFolders(List<LocalFolder> foldersToCreate, int visibleLimit) throws MessagingException {
        database.execute(true, new LocalStore$18(this, foldersToCreate, visibleLimit));
    }

    public void resetVisibleLimits(int visibleLimit) throws MessagingException {
        ContentValues cv = new ContentValues();
        // The limit is stored as its decimal string.
        cv.put("visible_limit", Integer.toString(visibleLimit));
        database.execute(false, new LocalStore$8(this, cv));
    }

    public List<PendingCommand> getPendingCommands() throws MessagingException {
        return database.execute(false, new LocalStore$9(this));
    }

    public void addPendingCommand(PendingCommand command) throws MessagingException {
        StringBuilder arguments = new StringBuilder();
        // Each argument is URL-encoded before joining, so a comma inside one becomes %2C; the
        // string then splits on commas back into the arguments, each decoded with
        // Utility.fastUrlDecode. Example: a,b and c d give a%2Cb,c+d. No arguments give an empty
        // string, and a null argument throws.
        for (int i = 0; i < command.arguments.length; i++) {
            if (i > 0) {
                arguments.append(',');
            }
            arguments.append(URLEncoder.encode(command.arguments[i], StandardCharsets.UTF_8));
        }
        ContentValues cv = new ContentValues();
        cv.put("command", command.command);
        cv.put("arguments", arguments.toString());
        database.execute(false, new LocalStore$10(this, cv));
    }

    public void removePendingCommand(PendingCommand command) throws MessagingException {
        database.execute(false, new LocalStore$11(this, command));
    }

    public void removePendingCommands() throws MessagingException {
        database.execute(false, new LocalStore$12(this));
    }

    public List<LocalMessage> getMessages(MessageRetrievalListener listener, LocalFolder folder, String queryString,
            String[] placeHolders) throws MessagingException {
        List<LocalMessage> messages = new ArrayList<LocalMessage>();
        database.execute(false, new LocalStore$13(this, queryString, placeHolders, folder, messages, listener));
        return messages;
    }

    public void setFlag(List<Long> messageIds, Flag flag, boolean newState) throws MessagingException {
        ContentValues cv = new ContentValues();
        // getColumnNameForFlag throws IllegalArgumentException for a flag without a column, before
        // any batch runs.
        cv.put(getColumnNameForFlag(flag), newState);
        doBatchSetSelection(new LocalStore$20(this, messageIds, cv), BATCH_SIZE);
    }

    public void setFlagForThreads(List<Long> threadRootIds, Flag flag, boolean newState) throws MessagingException {
        doBatchSetSelection(new LocalStore$21(this, threadRootIds, getColumnNameForFlag(flag), newState), BATCH_SIZE);
    }

    public Map<String, List<String>> getFoldersAndUids(List<Long> messageIds, boolean threadedList)
            throws MessagingException {
        Map<String, List<String>> folderMap = new HashMap<String, List<String>>();
        // The callback fills folderMap as the batches run; it is returned after postDbWork.
        doBatchSetSelection(new LocalStore$22(this, messageIds, threadedList, folderMap), BATCH_SIZE);
        return folderMap;
    }

    /**
     * Runs the selection's work on its list, batchSize items at a time, each batch selected by
     * " IN (?,?,...)" with one argument an item, all in one transaction; then its postDbWork.
     */
    public void doBatchSetSelection(BatchSetSelection selectionCallback, int batchSize) throws MessagingException {
        List<String> selectionArgs = new ArrayList<String>();
        // Worked through: 1200 items with batchSize 500 give batches of 500, 500 and 200 starting
        // at 0, 500 and 1000. An empty list runs no batch but still calls postDbWork.
        int start = 0;
        while (start < selectionCallback.getListSize()) {
            StringBuilder selection = new StringBuilder(" IN (");
            int count = Math.min(selectionCallback.getListSize() - start, batchSize);
            for (int i = start; i < start + count; i++) {
                // The first placeholder has no comma, so 3 items give " IN (?,?,?)".
                selection.append(i > start ? ",?" : "?");
                selectionArgs.add(selectionCallback.getListItem(i));
            }
            selection.append(")");
            // Each batch is its own execute call with a transaction, unless an outer execute
            // already holds one.
            database.execute(true, new LocalStore$19(this, selectionCallback, selection, selectionArgs));
            // Cleared only after execute returns, so the next batch starts from an empty list.
            selectionArgs.clear();
            start += count;
        }
        selectionCallback.postDbWork();
    }

    static String getColumnNameForFlag(Flag flag) {
        // Only the five column flags map to a column name; every other flag throws.
        switch ($SwitchMap$com$melletix$k9$mail$Flag[flag.ordinal()]) {
            case 1:
                return "read";
            case 2:
                return "flagged";
            case 3:
                return "answered";
            case 4:
                return "forwarded";
            case 5:
                return "deleted";
            default:
                throw new IllegalArgumentException("Flag must be a special column flag");
        }
    }

    /**
     * The names of the flags that have no column of their own, joined with commas.
     */
    static String serializeFlags(Iterable<Flag> flags) {
        StringBuilder result = new StringBuilder();
        for (Flag flag : flags) {
            // Flags with a column are skipped, so with only SEEN and FLAGGED the result is empty,
            // as it is for no flags at all.
            if ($SwitchMap$com$melletix$k9$mail$Flag[flag.ordinal()] == 0) {
                if (result.length() > 0) {
                    result.append(',');
                }
                result.append(flag.name());
            }
        }
        return result.toString();
    }

    /**
     * Tells the app's ContentResolver that this account's messages changed.
     */
    public void notifyChange() {
        // The URI combines the app's package name and the account UUID; observers registered on it
        // are told, with no observer singled out.
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".messageprovider/account/" + uUid + "/messages");
        context.getContentResolver().notifyChange(uri, null);
    }

    public static class PendingCommand {
        /**
         * Row id of the stored command; arguments hold the plain values, which are encoded only
         * when the command is stored.
         */
        long mId;
        public String command;
        public String[] arguments;
    }

    /**
     * getListSize and getListItem describe the list; doDbWork receives each batch's " IN (...)"
     * text with its arguments, and postDbWork runs once after the last batch.
     */
    public interface BatchSetSelection {
        int getListSize();

        String getListItem(int index);

        void doDbWork(SQLiteDatabase db, String selectionSet, String[] selectionArgs)
                throws UnavailableStorageException;

        void postDbWork();
    }
}
