/*
 * Declares the Room database's data access objects as abstract accessors, one per DAO type, and
 * holds a schema migration from version 1 to version 2. Nothing in this class implements the
 * accessors; an implementing subclass supplies each DAO instance. The migration is a plain value
 * in the companion object and takes effect only when it is handed to the database builder.
 */
package com.zennevia.myallianz.architecture.db.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.AgencyDao
import app.dao.CountryEmergencyNumberDao
import app.dao.EmergencyNumberDao
import app.dao.EntryDao
import app.dao.ErrorDao
import app.dao.ItemDao
import app.dao.PolicyGroupDao
import app.dao.ScopeDao
import app.dao.SettingsDao
import app.dao.UseCaseDraftDao
import app.dao.UseCaseDraftDao2
import app.dao.UseCaseDraftUserInputFileDao
import app.dao.UserDataDao

abstract class RoomAppDatabase: RoomDatabase() {

    abstract fun useCaseDraftDao2(): UseCaseDraftDao2
    abstract fun useCaseDraftUserInputFileDao(): UseCaseDraftUserInputFileDao
    abstract fun userDataDao(): UserDataDao
    abstract fun useCaseDraftDao(): UseCaseDraftDao
    abstract fun entryDao(): EntryDao
    abstract fun scopeDao(): ScopeDao
    abstract fun policyGroupDao(): PolicyGroupDao
    abstract fun itemDao(): ItemDao
    abstract fun settingsDao(): SettingsDao
    abstract fun errorDao(): ErrorDao
    abstract fun emergencyNumberDao(): EmergencyNumberDao
    abstract fun countryEmergencyNumberDao(): CountryEmergencyNumberDao
    abstract fun agencyDao(): AgencyDao

    companion object {
        /**
         * Room calls migrate when a database file stored at version 1 is opened by code that
         * expects version 2.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // No default value is given, so every existing row gets NULL in the new nullable
                // column.
                db.execSQL("ALTER TABLE Policies ADD COLUMN `disclaimerSuspension` TEXT")
                // The rename keeps the stored values and moves them under the new column name.
                db.execSQL("ALTER TABLE Policies RENAME COLUMN `stopAndDrive` TO `sospensioneRca`")
            }
        }
    }
}
