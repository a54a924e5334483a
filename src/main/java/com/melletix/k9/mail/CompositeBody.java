package com.melletix.k9.mail;

/**
 * A body made of parts of its own, such as a multipart or a message.
 */
public interface CompositeBody extends Body {
    /**
     * Re-encodes the contained parts so that the body can be sent over a 7-bit transport.
     */
    void setUsing7bitTransport() throws MessagingException;
}
