/*
 * Supplies a store with the account uuid, its inbox and drafts folder names, and a special-folder
 * test.
 */
package com.melletix.k9.mail;

/**
 * The account settings a store is opened with, handed in by the library's caller.
 */
public interface StoreConfig {
    String getUuid();

    boolean isSpecialFolder(String folderName);

    String getInboxFolderName();

    String getDraftsFolderName();
}
