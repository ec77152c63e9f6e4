package app.reader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset LineReader reads: its lines are split on single bytes, so only US-ASCII is safe.
 */
final class Charsets {

    static final Charset SUPPORTED_CHARSET = StandardCharsets.US_ASCII;

    private Charsets() {
    }
}
