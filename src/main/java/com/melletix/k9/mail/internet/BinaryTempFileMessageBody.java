/*
 * Stores a message part in a temporary file and treats it as a nested message that can be
 * rewritten on output. writeTo streams the file either as raw bytes or, for the "7bit" encoding,
 * by parsing it as a MimeMessage and writing that out in 7-bit form. setEncoding accepts only
 * "7bit" or "8bit". Each overridden method first checks the static $change hook and, when it is
 * set, forwards the call there; access$super and the private super$ helpers let that hook reach
 * the superclass implementations.
 */
package com.melletix.k9.mail.internet;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.CompositeBody;
import com.melletix.k9.mail.MessagingException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * An attachment whose contents are contained in a file.
 */
public class BinaryTempFileMessageBody extends BinaryTempFileBody implements CompositeBody {
    /**
     * Shared by all instances; while non-null, each overridden method passes its signature string
     * and an argument array to this hook instead of running its own body.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("writeTo.(Ljava/io/OutputStream;)V", new Object[]{this, out});
        } else {
            // The stream is opened before the try so the finally closes it on both branches,
            // including when parsing or copying throws.
            InputStream in = this.getInputStream();
            try {
                // The comparison ignores case, so "7BIT" also takes this branch; "8bit" or a null
                // mEncoding falls through to the raw byte copy.
                if ("7bit".equalsIgnoreCase(mEncoding)) {
                    // Re-parsing the stored bytes lets the nested message convert its own parts to
                    // 7-bit before they are written, rather than copying them verbatim.
                    MimeMessage message = new MimeMessage(in, true);
                    message.setUsing7bitTransport();
                    message.writeTo(out);
                } else {
                    IOUtils.copy(in, out);
                }
            } finally {
                in.close();
            }

        }
    }

    /**
     * Apart from forwarding to the hook, this does nothing; the 7-bit conversion happens later in
     * writeTo, driven by mEncoding.
     */
    @Override
    public void setUsing7bitTransport() throws MessagingException {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("setUsing7bitTransport.()V", new Object[]{this});
        }

    }

    /**
     * The encoding goes to the superclass unchecked, so unlike setEncoding this accepts any value.
     */
    public BinaryTempFileMessageBody(String encoding) {
        super(encoding);
    }

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("setEncoding.(Ljava/lang/String;)V", new Object[]{this, encoding});
        } else if (!"7bit".equalsIgnoreCase(encoding) && !"8bit".equalsIgnoreCase(encoding)) {
            throw new MessagingException("Incompatible content-transfer-encoding applied to a CompositeBody");
        } else {
            mEncoding = encoding;
        }
    }

    // Dispatches a superclass call, selected by the hash of its signature, on behalf of reloaded code.
    public static Object access$super(BinaryTempFileMessageBody body, String signature, Object... args) {
        try {
            Object result;
            // The signature string is matched through its String.hashCode value; an unknown
            // signature reaches the default case, which throws InstantReloadException naming the
            // signature and its hash.
            switch (signature.hashCode()) {
                case -2128160755:
                    result = body.super$toString();
                    break;
                case -2004346828:
                    result = body.super$getFile();
                    break;
                case -1871230810:
                    body.super$setEncoding((String) args[0]);
                    result = null;
                    break;
                case -1862539917:
                    body.super$writeTo((OutputStream) args[0]);
                    result = null;
                    break;
                case -1554832987:
                    body.super$finalize();
                    result = null;
                    break;
                case -1520989232:
                    result = body.super$getEncoding();
                    break;
                case -1371293326:
                    {
                        long size = body.super$getSize();
                        // Primitive results are boxed so every case can return through the single
                        // Object result.
                        result = new Long(size);
                        break;
                    }
                case -1223445314:
                    result = body.super$getInputStream();
                    break;
                case -1021472056:
                    body.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = body.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = body.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = body.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 1824918698:
                    result = body.super$getOutputStream();
                    break;
                case 2025021518:
                    result = body.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/melletix/k9/mail/internet/BinaryTempFileMessageBody"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any throwable from a superclass call, checked ones included, propagates unwrapped
            // through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * These helpers exist because the static access$super cannot use super itself; each one calls
     * the superclass version of one method on the given instance.
     */
    private String super$toString() {
        return super.toString();
    }

    private File super$getFile() {
        return super.getFile();
    }

    private void super$setEncoding(String encoding) throws MessagingException {
        super.setEncoding(encoding);
    }

    private void super$writeTo(OutputStream out) throws IOException, MessagingException {
        super.writeTo(out);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private String super$getEncoding() {
        return super.getEncoding();
    }

    private long super$getSize() {
        return super.getSize();
    }

    private InputStream super$getInputStream() throws MessagingException {
        return super.getInputStream();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private OutputStream super$getOutputStream() throws IOException {
        return super.getOutputStream();
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
