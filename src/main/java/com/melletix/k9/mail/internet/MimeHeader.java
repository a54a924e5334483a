/*
 * Keeps a part's header fields as ordered name and value pairs, found by name without regard to
 * case, and writes them as a header block ending in a blank line. It also holds the 7-bit rule
 * used by both MimeMessage and MimeBodyPart, which works only through the Part and Body
 * interfaces.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.CompositeBody;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Part;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The header fields of a MIME part, in order, as name and unfolded value, and the rules shared by
 * the parts that hold them.
 */
class MimeHeader {
    private final List<String[]> mFields = new ArrayList<>();

    void addHeader(String name, String value) {
        mFields.add(new String[] {name, value});
    }

    void setHeader(String name, String value) {
        // Removes every field of that name, whatever its case, then appends, so the new field
        // moves to the end, e.g. A, Subject, B with setHeader("subject", x) gives A, B, subject.
        mFields.removeIf(field -> field[0].equalsIgnoreCase(name));
        addHeader(name, value);
    }

    String[] getHeader(String name) {
        // A linear scan returning values in field order, or an empty array when there are none.
        return mFields.stream().filter(field -> field[0].equalsIgnoreCase(name)).map(field -> field[1])
                .toArray(String[]::new);
    }

    String getFirstHeader(String name) {
        String[] values = getHeader(name);
        return values.length == 0 ? null : values[0];
    }

    String getMimeType() {
        String contentType = getFirstHeader("Content-Type");
        if (contentType == null) {
            return "text/plain";
        }
        // Keeps the text before the first semicolon, e.g. "Text/HTML; charset=utf-8" gives
        // "text/html"; a field with an empty value gives an empty string.
        return contentType.split(";", 2)[0].trim().toLowerCase(Locale.US);
    }

    void writeTo(OutputStream out) throws IOException {
        for (String[] field : mFields) {
            // Values are written as stored, with no folding or encoding, as UTF-8 bytes.
            out.write((field[0] + ": " + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The bare CRLF ends the header block, even when there are no fields.
        out.write('\r');
        out.write('\n');
    }

    /**
     * The 7-bit rule of a part: a composite body is made 7-bit and the part marked 7bit; an 8bit
     * leaf body is re-encoded as quoted-printable.
     */
    static void setUsing7bitTransport(Part part) throws MessagingException {
        Body body = part.getBody();
        String[] encoding = part.getHeader("Content-Transfer-Encoding");
        // Children are converted before the part's own header and encoding are set to 7bit; for a
        // nested message body, setEncoding also sets that message's header.
        if (body instanceof CompositeBody) {
            ((CompositeBody) body).setUsing7bitTransport();
            part.setHeader("Content-Transfer-Encoding", "7bit");
            body.setEncoding("7bit");
        } else if (encoding.length > 0 && "8bit".equalsIgnoreCase(encoding[0])) {
            body.setEncoding("quoted-printable");
            part.setHeader("Content-Transfer-Encoding", "quoted-printable");
        }
    }
}
