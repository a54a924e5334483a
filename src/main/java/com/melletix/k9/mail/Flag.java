/*
 * The declaration order fixes each flag's ordinal, which StoreSchemaDefinition's switch map uses
 * as an array index, so reordering changes that mapping.
 */
package com.melletix.k9.mail;

/**
 * A flag that can be set on a message. The X_ flags are kept locally and never sent to a server.
 */
public enum Flag {
    DELETED,
    SEEN,
    ANSWERED,
    FLAGGED,
    DRAFT,
    RECENT,
    FORWARDED,
    X_DESTROYED,
    X_DOWNLOADED_FULL,
    X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED,
    X_SEND_FAILED,
    X_SEND_IN_PROGRESS,
    X_GOT_ALL_HEADERS
}
