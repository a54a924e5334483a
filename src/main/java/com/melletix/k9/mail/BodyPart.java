package com.melletix.k9.mail;

/**
 * A part of a multipart body.
 */
public abstract class BodyPart implements Part {
}
