/*
 * Keeps a body's bytes in a temp file, still in their transfer encoding, and converts between
 * encodings by rewriting them into a new file. MimeMessage's parser fills the file through
 * getOutputStream, and reads go through getInputStream or writeTo, which copy the file's bytes as
 * they stand, with no decoding. setEncoding decodes with the current encoding, re-encodes with the
 * target one and then swaps files, so mFile and mEncoding only ever change together.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.MessagingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.apache.commons.io.IOUtils;
import org.apache.james.mime4j.codec.Base64InputStream;
import org.apache.james.mime4j.codec.Base64OutputStream;
import org.apache.james.mime4j.codec.QuotedPrintableInputStream;
import org.apache.james.mime4j.codec.QuotedPrintableOutputStream;

/**
 * A body whose bytes, in the encoding mEncoding, are kept in a temp file.
 */
public class BinaryTempFileBody implements Body {
    protected String mEncoding;
    private File mFile;

    public BinaryTempFileBody(String encoding) {
        mEncoding = encoding;
        try {
            // A null suffix makes createTempFile use ".tmp" in the default temp directory; the
            // IOException is made unchecked, so the constructor declares none.
            mFile = File.createTempFile("body", null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public File getFile() {
        return mFile;
    }

    public String getEncoding() {
        return mEncoding;
    }

    public long getSize() {
        // The size of the encoded bytes on disk; File.length gives 0 for an empty or missing file.
        return mFile.length();
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        try {
            return new FileInputStream(mFile);
        } catch (IOException e) {
            throw new MessagingException("Unable to open body", e);
        }
    }

    public OutputStream getOutputStream() throws IOException {
        // A new FileOutputStream truncates the file, so each write replaces earlier content; the
        // caller must close the stream.
        return new FileOutputStream(mFile);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        try (InputStream in = getInputStream()) {
            IOUtils.copy(in, out);
        }
    }

    /**
     * Converts the stored bytes from the current encoding to the given one.
     */
    @Override
    public void setEncoding(String encoding) throws MessagingException {
        // encoding must not be null. The same encoding, ignoring case, leaves the file untouched,
        // e.g. "BASE64" when mEncoding is "base64".
        if (encoding.equalsIgnoreCase(mEncoding)) {
            return;
        }
        try {
            // Writing into a new file first means an IOException leaves mFile and mEncoding as
            // they were.
            File newFile = File.createTempFile("body", null);
            // Resources close in reverse order, so out closes first and flushes what the encoder
            // still holds before the file is swapped in. E.g. 8bit to quoted-printable: decode
            // passes the bytes through and encode wraps them.
            try (InputStream in = decode(new FileInputStream(mFile));
                    OutputStream out = encode(new FileOutputStream(newFile), encoding)) {
                IOUtils.copy(in, out);
            }
            // The old file is dropped only after the new one has been fully written; the delete
            // result is ignored.
            mFile.delete();
            mFile = newFile;
            mEncoding = encoding;
        } catch (IOException e) {
            throw new MessagingException("Unable to convert body to " + encoding, e);
        }
    }

    private InputStream decode(InputStream in) {
        if ("base64".equalsIgnoreCase(mEncoding)) {
            return new Base64InputStream(in);
        } else if ("quoted-printable".equalsIgnoreCase(mEncoding)) {
            return new QuotedPrintableInputStream(in);
        }
        // Any other encoding, such as 7bit, 8bit, binary or null, passes the bytes through
        // unchanged.
        return in;
    }

    private static OutputStream encode(OutputStream out, String encoding) {
        if ("base64".equalsIgnoreCase(encoding)) {
            return new Base64OutputStream(out);
        } else if ("quoted-printable".equalsIgnoreCase(encoding)) {
            // The false argument turns off binary mode, so line breaks are kept as line breaks
            // instead of being encoded.
            return new QuotedPrintableOutputStream(out, false);
        }
        return out;
    }
}
