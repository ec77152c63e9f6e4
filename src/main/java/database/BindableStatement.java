/*
 * Statement whose positional parameters take long, blob, null, string or double values; closeable.
 */
package database;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void bindString(int index, String value);

    void bindDouble(int index, double value);
}
