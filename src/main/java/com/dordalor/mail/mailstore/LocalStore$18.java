/*
 * Inserts one row into the folders table for each LocalFolder in a captured list, running as a
 * callback that receives an open SQLiteDatabase from LockableDatabase. The constructor captures
 * the owning LocalStore, the folder list and a visible-limit value. doDbWork walks the list,
 * builds a PreferencesHolder per folder and sets special-folder defaults from the store config. It
 * then hands those preferences to the folder object and writes the row. While the static $change
 * field is non-null, each method passes its work to that patch object instead of running its own
 * body.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Folder;

import java.util.List;

public class LocalStore$18 implements LockableDatabase.DbCallback<Void> {
    /**
     * Static, so one patch object redirects calls for every instance; volatile, so a patch set on
     * one thread is seen by the others.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final LocalStore this$0;
    /**
     * Raw list that doDbWork casts to List<LocalFolder>; an element of another type fails with
     * ClassCastException inside the loop.
     */
    public final List val$foldersToCreate;
    /**
     * Written unchanged into visible_limit for every row this callback inserts.
     */
    public final int val$visibleLimit;

    @Override
    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Void) incrementalChange._access$dispatch("doDbWork.(Landroid/database/sqlite/SQLiteDatabase;)Ljava/lang/Void;", new Object[]{this, db});
        }
        for (LocalFolder localFolder : (List<LocalFolder>) this.val$foldersToCreate) {
            String folderName = localFolder.getName();
            // Folders that are not special skip the branch below, so their row carries the
            // holder's own default values.
            LocalFolder.PreferencesHolder prefHolder = localFolder.new PreferencesHolder();
            // Special folders go in the top group and display first class; the inbox also
            // integrates and gets first-class notify and push, while other special folders inherit
            // their push class.
            if (this.this$0.mStoreConfig.isSpecialFolder(folderName)) {
                prefHolder.inTopGroup = true;
                prefHolder.displayClass = Folder.FolderClass.FIRST_CLASS;
                // Case-insensitive match, so a folder named "INBOX" matches a configured "Inbox".
                if (folderName.equalsIgnoreCase(this.this$0.mStoreConfig.getInboxFolderName())) {
                    prefHolder.integrate = true;
                    prefHolder.notifyClass = Folder.FolderClass.FIRST_CLASS;
                    prefHolder.pushClass = Folder.FolderClass.FIRST_CLASS;
                } else {
                    prefHolder.pushClass = Folder.FolderClass.INHERITED;
                }
                // Inbox and drafts sync first class; every other special folder gets NO_CLASS.
                if (folderName.equalsIgnoreCase(this.this$0.mStoreConfig.getInboxFolderName()) || folderName.equalsIgnoreCase(this.this$0.mStoreConfig.getDraftsFolderName())) {
                    prefHolder.syncClass = Folder.FolderClass.FIRST_CLASS;
                } else {
                    prefHolder.syncClass = Folder.FolderClass.NO_CLASS;
                }
            }
            // Passes the chosen preferences to the folder object before its row is written.
            localFolder.refresh(folderName, prefHolder);
            // Booleans are stored as 1 or 0 and classes by enum name, for example "FIRST_CLASS";
            // syncClass fills poll_class. A failing insert throws out of the loop and leaves
            // earlier rows from this call in place unless the caller's transaction rolls them
            // back.
            db.execSQL("INSERT INTO folders (name, visible_limit, top_group, display_class, poll_class, notify_class, push_class, integrate) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{folderName, Integer.valueOf(this.val$visibleLimit), Integer.valueOf(prefHolder.inTopGroup ? 1 : 0), prefHolder.displayClass.name(), prefHolder.syncClass.name(), prefHolder.notifyClass.name(), prefHolder.pushClass.name(), Integer.valueOf(prefHolder.integrate ? 1 : 0)});
        }
        return null;
    }

    // A hot-swapped patch can replace the constructor body through $change.
    public LocalStore$18(LocalStore localStore, List foldersToCreate, int visibleLimit) {
        // $change is read once; the fields are set from the arguments first, so they hold values
        // even when a patch then runs its own constructor body.
        IncrementalChange incrementalChange = $change;
        this.this$0 = localStore;
        this.val$foldersToCreate = foldersToCreate;
        this.val$visibleLimit = visibleLimit;
        if (incrementalChange != null) {
            // The patch returns an array whose first element is the argument array for init$body.
            // Slot 0 of that array is then set to this, which was passed as null here.
            Object[] init$args = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/LocalStore$18;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/util/List;I[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, localStore, foldersToCreate, new Integer(visibleLimit), new Object[0]});
            Object[] bodyArgs = (Object[]) init$args[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/LocalStore$18;Lcom/dordalor/mail/mailstore/LocalStore;Ljava/util/List;I[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Lets a patched class reach the Object methods of this instance by signature key.
    public static Object access$super(LocalStore$18 instance, String methodKey, Object... args) {
        try {
            Object result;
            // Keys are matched by their String hash; an unknown key raises InstantReloadException
            // naming the key, its hash and this class.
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodKey, Integer.valueOf(methodKey.hashCode()), "com/dordalor/mail/mailstore/LocalStore$18"));
            }
            return result;
        } catch (Throwable t) {
            // Rethrows any Throwable, checked ones included, unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * The generic cast lets a checked exception leave without being declared. The method never
     * returns normally, so its RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Each super$ helper calls Object's own implementation, giving a patch a way to reach it past
     * any override.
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
