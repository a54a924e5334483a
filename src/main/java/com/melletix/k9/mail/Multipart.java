/*
 * Holds body parts in the order they were added; it has no bytes of its own to stream, and only
 * 7bit or 8bit may be set as its encoding.
 */
package com.melletix.k9.mail;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A body made of a list of body parts.
 */
public abstract class Multipart implements CompositeBody {
    private final List<BodyPart> mParts = new ArrayList<>();

    /**
     * Returns the live list, so changes a caller makes to it change the multipart.
     */
    public List<BodyPart> getBodyParts() {
        return mParts;
    }

    public void addBodyPart(BodyPart part) {
        mParts.add(part);
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        // The check ignores case and changes nothing, e.g. "8BIT" passes while "base64" throws.
        if (!"7bit".equalsIgnoreCase(encoding) && !"8bit".equalsIgnoreCase(encoding)) {
            throw new MessagingException("Incompatible content-transfer-encoding applied to a CompositeBody");
        }
    }

    @Override
    public void setUsing7bitTransport() throws MessagingException {
        // Each part applies MimeHeader's 7-bit rule to itself, so nested multiparts are converted
        // depth-first.
        for (BodyPart part : mParts) {
            part.setUsing7bitTransport();
        }
    }
}
