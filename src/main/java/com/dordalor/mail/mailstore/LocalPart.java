/*
 * Accessors describing a message part and the message and account it belongs to.
 */
package com.dordalor.mail.mailstore;

public interface LocalPart {
    String getAccountUuid();

    String getDisplayName();

    long getId();

    LocalMessage getMessage();

    long getSize();

    boolean isFirstClassAttachment();
}
