package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for SQLCipher's SupportOpenHelperFactory (sqlcipher-android), whose native library
 * does not load on the JVM that Robolectric runs on. It takes the same passphrase and hands each
 * open on to the framework SQLite through androidx.sqlite's FrameworkSQLiteOpenHelperFactory, so
 * the file is not encrypted. This source class is compiled into the app and so comes before the
 * sqlcipher-android classes on the class path.
 */
public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] password;

    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] password) {
        this.password = password;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
