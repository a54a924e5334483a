/*
 * Resolves where a store keeps its files: a private app directory named after the provider id,
 * which getDir creates if needed, holding the database and attachment directory side by side, e.g.
 * uuid abc gives abc.db and abc.db_att.
 */
package com.dordalor.mail.mailstore;

import android.content.Context;

import java.io.File;

/**
 * Places a store's database and attachment files in a directory of the app's own storage named
 * after the storage provider.
 */
public class StorageManager {
    public static final String INTERNAL_PROVIDER_ID = "InternalStorage";

    private final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    public File getDatabase(String uuid, String providerId) {
        return new File(context.getDir(providerId, Context.MODE_PRIVATE), uuid + ".db");
    }

    public File getAttachmentDirectory(String uuid, String providerId) {
        return new File(context.getDir(providerId, Context.MODE_PRIVATE), uuid + ".db_att");
    }
}
