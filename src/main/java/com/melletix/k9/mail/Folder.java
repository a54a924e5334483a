/*
 * Declares a folder only by its name, with nested enums naming folder classes and types.
 */
package com.melletix.k9.mail;

/**
 * A mail folder of a store.
 */
public abstract class Folder {
    public enum FolderClass {
        NO_CLASS, INHERITED, FIRST_CLASS
    }

    public enum FolderType {
        HOLDS_MESSAGES
    }

    public abstract String getName();
}
