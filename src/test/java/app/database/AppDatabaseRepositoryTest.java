/*
 * Robolectric tests that build the encrypted Room database and use it through
 * AppDatabaseRepository. open() is the only place the database is built, and it stores the result
 * in db so that close() can release it after each test. repository() passes every DAO the
 * repository constructor needs. The first test writes a user, a policy and a notification, then
 * reads them back by username and NPC. The second test creates the file, rewrites its schema and
 * version by hand, and reopens it so Room runs the 1-to-2 migration.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.model3.Notification;
import app.model3.PolicyItem;
import app.model3.User;
import app.model4.PolicyEntity;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * RoomAppDatabase opens at version 2 with the key from SessionStore; AppDatabaseRepository stores
 * and reads back a user, policies and a notification; MIGRATION_1_2 keeps the policies' rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RoomAppDatabase db;

    /**
     * The keystore must be installed before open() asks SessionStore for the passphrase.
     */
    @Before
    public void installKeystore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void close() {
        // db can be null here because the migration test clears it between its two opens.
        if (db != null) db.close();
    }

    private RoomAppDatabase open() {
        // Both opens use the same file name, so the migration test reopens the file it altered.
        // allowMainThreadQueries lets the DAOs run on the test thread.
        db = Room.databaseBuilder(app, RoomAppDatabase.class, "RoomAppDatabase")
                .openHelperFactory(new SupportOpenHelperFactory(new SessionStore(app).getPassphrase()))
                .addMigrations(RoomAppDatabase.Companion.getMIGRATION_1_2())
                .allowMainThreadQueries()
                .build();
        return db;
    }

    private AppDatabaseRepository repository(RoomAppDatabase db) {
        return new AppDatabaseRepository(db.agencyDao(), db.countryEmergencyNumberDao(), db.emergencyNumberDao(),
                db.errorDao(), db.settingsDao(), db.itemDao(), db.policyGroupDao(), db.scopeDao(), db.entryDao(),
                db.useCaseDraftDao(), db.userDataDao(), db.useCaseDraftUserInputFileDao(), db.useCaseDraftDao2());
    }

    @Test
    public void storesAndReadsBackUserPoliciesAndNotification() {
        AppDatabaseRepository repository = repository(open());
        // A new file opens straight at version 2, with no migration involved.
        assertEquals(2, db.getOpenHelper().getReadableDatabase().getVersion());

        User user = new User();
        user.setUsername("mario.rossi");
        user.setNpc("NPC1");
        user.setFirstName("Mario");
        repository.insertUser(user);

        PolicyItem policy = new PolicyItem();
        policy.setUniqueIdentifier("P1");
        policy.setNpc("NPC1");
        policy.setModel("AB123CD");
        policy.setPolicyGroupItem2("MOTOR");
        policy.setKeyEa(7L);
        policy.setEa(0L);
        repository.insertPolicies(Collections.singletonList(policy));

        repository.insertNotification(new Notification(0, null, "Scadenza polizza", 1000L, 2, null, false, false,
                "S1", null, null, null, "mario.rossi", "NPC1", null));
        // The state update runs between the insert and the reads, so the read-back covers a row
        // that has already been updated.
        repository.updateNotificationState("mario.rossi", "NPC1", true);

        assertEquals("Mario", repository.getUser("mario.rossi", "NPC1").getFirstName());
        // The policy was inserted with NPC "NPC1", so this query must return exactly that one row.
        List<PolicyItem> policies = repository.getPolicies("NPC1");
        assertEquals(1, policies.size());
        assertEquals("AB123CD", policies.get(0).getModel());
        List<Notification> notifications = repository.getNotifications("mario.rossi", "NPC1");
        assertEquals(1, notifications.size());
        assertEquals("Scadenza polizza", notifications.get(0).getMessage());
    }

    @Test
    public void migrationFrom1KeepsStopAndDriveAsSospensioneRca() {
        // getWritableDatabase forces Room to create the file now, so the raw open below finds it.
        open().getOpenHelper().getWritableDatabase();
        db.close();
        // Clearing db keeps close() from closing the closed instance again; the next open() sets
        // it anew.
        db = null;
        // Turn the file back into a version 1 database holding one policy.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("RoomAppDatabase").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping the newer column and renaming sospensioneRca back rebuilds the old Policies
        // layout.
        raw.execSQL("ALTER TABLE Policies DROP COLUMN disclaimerSuspension");
        raw.execSQL("ALTER TABLE Policies RENAME COLUMN sospensioneRca TO stopAndDrive");
        // Every listed column gets a value; only 'S' in stopAndDrive is checked after the
        // migration.
        raw.execSQL("INSERT INTO Policies (uniqueIdentifier, number, companyCode, agencyCode, productCode, premium, sortKey, enabled, multiObjectEnabled, keyEa, subAgencyCode, containerNumber, agencyECommerce, fleetPolicy, stopAndDrive, decommissioned, lithium, evolved) VALUES ('P1', 1, 1, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 'S', 0, 0, 0)");
        // Room sees version 1 on reopen and must apply the migration registered in open().
        raw.setVersion(1);
        raw.close();

        // blockingGet waits for the DAO's result on the test thread.
        PolicyEntity policy = open().itemDao().getById("P1").blockingGet();
        assertEquals("S", policy.getSospensioneRca());
        // The dropped column comes back empty, so it reads as null after the migration.
        assertNull(policy.getDisclaimerSuspension());
    }
}
