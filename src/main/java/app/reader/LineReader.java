/*
 * Reads lines from a byte stream through a fixed buffer, splitting at '\n', dropping a '\r' just
 * before it and decoding each line with the given charset. Only a charset equal to
 * Charsets.SUPPORTED_CHARSET is accepted. A line that fits in the buffer is decoded straight from
 * it; one that crosses a refill is gathered in a growing byte stream. readLine and close
 * synchronize on the wrapped stream. When the stream ends, fill throws EOFException, including
 * when bytes of a line with no '\n' are still pending.
 */
package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {

    /**
     * buf is set to null by close; the bytes from pos up to limit are read but not yet returned.
     */
    private final InputStream stream;
    private final Charset charset;
    private byte[] buf;
    private int pos;
    private int limit;

    /**
     * Uses an 8192-byte buffer.
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        if ((stream == null) || (charset == null)) {
            throw new NullPointerException();
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        if (!charset.equals(Charsets.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    /**
     * Lets the anonymous ByteArrayOutputStream in readLine reach the charset, since inside it the
     * names buf and count refer to the output stream's own fields.
     */
    private static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }

    /**
     * Fill the buffer with more bytes. Called when we know buf is empty
     */
    private void fill() throws IOException {
        InputStream input = stream;
        byte[] localBuf = buf;
        int result = input.read(localBuf, 0, localBuf.length);
        // End of stream turns into EOFException, so callers never see -1 here.
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    /**
     * Close the reader.
     */
    @Override
    public void close() throws IOException {
        // Uses the same lock as readLine; the null check makes a second close do nothing.
        synchronized (this.stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line, without its line terminator.
     */
    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more?
            if (pos >= limit) {
                fill();
            }
            // Scan to end of line
            int lineEnd = -1;
            // Searches only the unread part of the buffer, from pos up to limit.
            for (int i = pos; i != limit; ++i) {
                if (buf[i] == '\n') {
                    lineEnd = i;
                    break;
                }
            }
            if (lineEnd != -1) {
                // has line feed within buffer, so just convert bytes
                int start = pos;
                // Example: unread bytes "ab\r\n" with pos 0 give lineEnd 3 and trimmed end 2, so
                // "ab" is returned and pos becomes 4. The lineEnd != start test makes a bare "\n"
                // give an empty line.
                int trimmmedEnd = (lineEnd != start && buf[lineEnd - 1] == '\r')
                        ? lineEnd - 1
                        : lineEnd;
                // The overload that takes a charset name declares UnsupportedEncodingException,
                // which is why the charset was checked in the constructor.
                String res = new String(buf, start, trimmmedEnd - start, charset.name());
                pos = lineEnd + 1;
                return res;
            }
            // Deal with missing line feed, copy to aux buffer
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - pos) + 80) {
                @Override
                public String toString() {
                    // A '\r' that ended one buffer and preceded a '\n' at the start of the next
                    // ends up as the last byte here and is dropped.
                    int length = (count > 0) && (buf[count - 1] == '\r')
                            ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, LineReader.getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Charset was validated in the constructor of LineReader
                    }
                }
            };
            while (true) {
                // If the fill below throws EOFException, limit stays -1, so a later readLine still
                // sees pos >= limit and calls fill again.
                out.write(buf, pos, (limit - pos));
                // Mark unterminated line
                limit = -1;
                // Fill buffer
                fill();
                // Scan to end of line
                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == '\n') {
                        // Skips the empty write when '\n' is the first byte of the new buffer.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        // Example: an 8-byte buffer holding "abcdefgh" copies those bytes out,
                        // refills with "ij\n", appends "ij" and returns "abcdefghij" with pos just
                        // past the '\n'.
                        return out.toString();
                    }
                }
            }
        }
    }
}
