package database;

import java.io.Closeable;

/**
 * Statement whose parameters are bound by index. Close it once finished.
 */
public interface BindableStatement extends Closeable {
    void bindLong(int i, long j);

    void bindBlob(int i, byte[] bArr);

    void bindNull(int i);

    void bindString(int i, String str);

    void bindDouble(int i, double d);
}
