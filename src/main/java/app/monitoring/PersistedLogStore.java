/*
 * Supplies log items saved to a private app file: getItems deserializes the stored collection and
 * then deletes the file, so a later call finds nothing unless the file is written again.
 */
package app.monitoring;

import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import android.content.Context;

import app.model.ItemsProvider;
import app.model.JsonConvertible;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;

public class PersistedLogStore implements ItemsProvider {
    private static PersistedLogStore instance;

    private PersistedLogStore() {}

    public static synchronized PersistedLogStore getInstance() {
        if (instance == null) {
            instance = new PersistedLogStore();
        }

        return instance;
    }

    /**
     * Reads the persisted logs and deletes the file afterwards; unreadable logs are dropped.
     */
    @Override
    public Collection<JsonConvertible> getItems() {
        Collection<JsonConvertible> log = new ArrayList<>();
        Context context = FacebookSdk.getApplicationContext();
        ObjectInputStream oin = null;
        FileInputStream fis = null;

        Collection recordingsRead;
        try {
            fis = context.openFileInput("facebooksdk.monitoring.persistedlogs");
            oin = new ObjectInputStream(new BufferedInputStream(fis));
            // If the file is missing, unreadable or not a collection, the exception is swallowed
            // and the empty list created at the start is returned.
            recordingsRead = (Collection)oin.readObject();
            log = recordingsRead;
        } catch (Exception e) {
        } finally {
            Utility.closeQuietly(oin);
            Utility.closeQuietly(fis);

            try {
                // Deletion runs in finally after both streams are closed, so the file is removed
                // whether or not reading succeeded.
                context.getFileStreamPath("facebooksdk.monitoring.persistedlogs").delete();
            } catch (Exception e) {
            }

        }

        return log;
    }
}
