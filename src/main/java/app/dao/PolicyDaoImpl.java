/*
 * Stores and reads PolicyEntity rows in the Policies table of a Room-managed SQLite database. Each
 * operation comes back as an RxJava Completable or Maybe that does no database work until it is
 * subscribed. Writes go through one insertion adapter, which binds 39 entity fields to positional
 * parameters in a fixed column order. Reads look up the same 39 columns by name and pass them to
 * the PolicyEntity constructor in that same order. The RoomDatabase given to the constructor is
 * shared by every method, and the adapter and the delete statement are built once there and then
 * reused. Query methods acquire and bind their RoomSQLiteQuery when called, run it inside the
 * callable on each subscription, and close the cursor every time.
 */
package app.dao;

import android.database.Cursor;

import app.model4.PolicyEntity;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ItemDao over the Policies table. Every returned Completable or Maybe runs its
 * callable on whatever thread subscribes, so the caller's choice of scheduler decides whether the
 * SQLite work leaves the calling thread. The object holds no mutable state of its own beyond the
 * three final fields set in the constructor.
 */
public final class PolicyDaoImpl implements ItemDao {
  /**
   * Database that every method uses for transactions and queries. The insertion adapter and the
   * shared delete statement are also tied to it, so all work from this object goes through one
   * connection owner.
   */
  private final RoomDatabase __db;
  /**
   * Single writer reused by both insert and insertAll. It holds the INSERT OR REPLACE text and the
   * bind order, so a column added to PolicyEntity has to appear in the query text, in bind, and in
   * the constructor call of each of the four readers, or the columns and values drift apart.
   */
  private final EntityInsertionAdapter<PolicyEntity> __insertionAdapterOfPolicyEntity;
  /**
   * Reusable DELETE statement that deleteAll acquires and releases around each run, so repeated
   * clears can reuse a compiled statement instead of preparing the SQL text again every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the writer and the delete statement up front and keeps them for the life of the DAO.
   * Both are handed the same database, and their SQL text is only asked for through createQuery
   * when a statement is needed, so construction itself runs no SQL.
   */
  public PolicyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPolicyEntity = new EntityInsertionAdapter<PolicyEntity>(__db) {
      // The column list fixes the parameter positions: the nth name takes the nth question mark,
      // so bind must use index n for that field, and 39 names pair with 39 placeholders. With OR
      // REPLACE, a row that collides with an existing one on the primary key or a unique
      // constraint replaces it. Inserting the same entity twice therefore leaves one row holding
      // the latest values, not an error.
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Policies` (`uniqueIdentifier`,`number`,`companyCode`,`ramoCode`,`agencyCode`,`archiveCode`,`type`,`rateCode`,`productCode`,`detailType`,`plate`,`effectiveDate`,`expirationDate`,`premium`,`premiumFrequency`,`productName`,`heading`,`subheading`,`sortKey`,`npc`,`enabled`,`policyGroupItemId`,`policyGroupItemDescription`,`myAzPlzHeader`,`multiObjectEnabled`,`productKey`,`keyEa`,`subAgencyCode`,`containerNumber`,`businessCode`,`az1ProductMap`,`roles`,`agencyECommerce`,`fleetPolicy`,`sospensioneRca`,`decommissioned`,`lithium`,`evolved`,`disclaimerSuspension`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 39 for one entity, in the order of the column list above. Text fields
      // get an explicit null check so that a null becomes SQL NULL. The long, double and boolean
      // fields are bound directly with no check, so they always store a concrete value.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PolicyEntity value) {
        // Position 1 is uniqueIdentifier. A null here is stored as NULL without failing, but
        // getById and getByUserAndNpc can never find such a row later, because their
        // uniqueIdentifier = ? comparison is never true against NULL.
        if (value.getUniqueIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueIdentifier());
        }
        // number and companyCode fill positions 2 and 3 as 64-bit integers. The readers below take
        // them back with getLong, so a value such as 4500123 comes back unchanged.
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getCompanyCode());
        // ramoCode at position 4 follows the same nullable-text rule as uniqueIdentifier. Each
        // string field in this method repeats that if/else shape, changing only the getter and the
        // index.
        if (value.getRamoCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRamoCode());
        }
        // agencyCode sits at position 5 between two text columns. Keeping that index right
        // matters, because an off-by-one here would shift it into archiveCode's slot and the query
        // would still run.
        stmt.bindLong(5, value.getAgencyCode());
        if (value.getArchiveCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArchiveCode());
        }
        // type and rateCode take positions 7 and 8 as nullable text, read back with isNull
        // followed by getString.
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getRateCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRateCode());
        }
        // productCode at position 9 is numeric and bound without a null check, like the other long
        // fields.
        stmt.bindLong(9, value.getProductCode());
        if (value.getDetailType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetailType());
        }
        if (value.getPlate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlate());
        }
        // effectiveDate and expirationDate are bound as plain strings at 12 and 13. No date
        // parsing or formatting happens here, so whatever text the entity holds is stored and
        // returned as is.
        if (value.getEffectiveDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEffectiveDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExpirationDate());
        }
        // premium is the only floating-point field. It is stored with bindDouble at position 14
        // and read with getDouble, so a value such as 123.45 round-trips as the same double with
        // no decimal rounding applied here.
        stmt.bindDouble(14, value.getPremium());
        if (value.getPremiumFrequency() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPremiumFrequency());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductName());
        }
        if (value.getHeading() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHeading());
        }
        if (value.getSubheading() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubheading());
        }
        // sortKey at position 19 is stored as a long. None of the queries in this class order by
        // it, so it does not affect the order of the lists returned below.
        stmt.bindLong(19, value.getSortKey());
        if (value.getNpc() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNpc());
        }
        // Booleans are stored as 0/1 integers
        final int _tmp;
        // Only enabled at position 21 depends on this conversion: true binds 1 and false binds 0.
        // The readers treat only 0 as false, so a row later set to 2 outside this class still
        // reads back as true.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // policyGroupItemId at position 22 is the column that getAllByUser filters on. A null
        // stored here means getAllByUser can never return that row, since the equality test
        // against NULL fails.
        if (value.getPolicyGroupItemId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPolicyGroupItemId());
        }
        if (value.getPolicyGroupItemDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPolicyGroupItemDescription());
        }
        if (value.getMyAzPlzHeader() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMyAzPlzHeader());
        }
        final int _tmp_1;
        // multiObjectEnabled at position 25 uses the same true→1, false→0 mapping as enabled.
        _tmp_1 = value.getMultiObjectEnabled() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        if (value.getProductKey() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProductKey());
        }
        // keyEa, subAgencyCode and containerNumber are three consecutive longs at positions 27 to
        // 29. Because they share a type, swapping any two of these calls would still compile and
        // run, but would store the values in each other's columns.
        stmt.bindLong(27, value.getKeyEa());
        stmt.bindLong(28, value.getSubAgencyCode());
        stmt.bindLong(29, value.getContainerNumber());
        if (value.getBusinessCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBusinessCode());
        }
        // az1ProductMap and roles are stored as single text values at 31 and 32. Any structure
        // inside them is left to the entity and its callers, which is why getRequiredConverters is
        // empty.
        if (value.getAz1ProductMap() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAz1ProductMap());
        }
        if (value.getRoles() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRoles());
        }
        final int _tmp_2;
        // agencyECommerce at 33 and fleetPolicy at 34 are boolean flags bound as integers with no
        // null handling, because a boolean getter always yields a value.
        _tmp_2 = value.getAgencyECommerce() ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getFleetPolicy() ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        // sospensioneRca at 35 is nullable text placed between the flag columns. Its index has to
        // stay in step with its place in the column list above.
        if (value.getSospensioneRca() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSospensioneRca());
        }
        final int _tmp_4;
        // decommissioned, lithium and evolved fill positions 36 to 38 as integer flags, mirrored
        // by the three != 0 reads in each reader.
        _tmp_4 = value.getDecommissioned() ? 1 : 0;
        stmt.bindLong(36, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getLithium() ? 1 : 0;
        stmt.bindLong(37, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getEvolved() ? 1 : 0;
        stmt.bindLong(38, _tmp_6);
        // disclaimerSuspension fills the last placeholder, 39. An index past 39 would be out of
        // range for this statement.
        if (value.getDisclaimerSuspension() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDisclaimerSuspension());
        }
      }
    };
    // Removes every row of Policies because there is no WHERE clause. The statement has no
    // parameters, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Policies";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a String, long, double or boolean, which
   * the bind and cursor calls handle directly. No type converter classes need to be supplied for
   * this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Defers one upsert until subscription, and runs it again on every subscription. Subscribing
   * twice writes twice, though OR REPLACE still leaves one row per key. The Completable completes
   * with no value on success and passes any exception thrown by the write to onError.
   */
  @Override
  public Completable insert(final PolicyEntity domainModel) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The write runs inside an explicit transaction. If insert throws,
        // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls back
        // before the exception reaches the subscriber. If setTransactionSuccessful were moved
        // before the insert, a failed write could be committed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPolicyEntity.insert(domainModel);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // Callable<Void> requires a return value, so this returns null. Completable ignores it and
        // only signals completion.
        return null;
      }
    });
  }

  /**
   * Clears the whole table when subscribed. On an already empty table the delete affects zero rows
   * and still completes normally. Each subscription runs the delete again.
   */
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire happens before the transaction, and release sits in the outer finally, so the
        // statement is handed back even when beginTransaction or the delete throws. Releasing it
        // inside the inner try instead would skip the release whenever the transaction start
        // failed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count that executeUpdateDelete returns is discarded, so callers
            // learn only whether the delete succeeded or failed, not how many policies were
            // removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Looks up at most one policy by uniqueIdentifier. The statement is acquired and bound now, when
   * the method is called, but it only runs when the Maybe is subscribed. A matching row is emitted
   * as a single PolicyEntity. When there is no match the callable returns null, which
   * Maybe.fromCallable turns into completion without a value.
   */
  @Override
  public Maybe<PolicyEntity> getById(String uniqueIdentifierKey) {
    // LIMIT 1 stops at the first match. With no ORDER BY, if several rows ever shared an
    // identifier, the one returned would depend on SQLite's scan order.
    final String _sql = "SELECT * FROM Policies WHERE uniqueIdentifier = ? LIMIT 1";
    // The argument count 1 reserves one bind slot, matching the single question mark. The count
    // must change together with the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL. Because uniqueIdentifier = NULL is never true in SQL,
    // getById(null) never emits a policy, even for rows whose identifier is stored as NULL.
    if (uniqueIdentifierKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueIdentifierKey);
    }
    return Maybe.fromCallable(new Callable<PolicyEntity>() {
      @Override
      public PolicyEntity call() throws Exception {
        // Runs the query on the subscribing thread. The false argument asks for the cursor not to
        // be copied, and the null passes no cancellation signal, so the query cannot be cancelled
        // once it has started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name rather than assumed from the SELECT * order, so the
          // mapping does not depend on the table's physical column order. getColumnIndexOrThrow
          // throws if a name is missing. That fails the Maybe through onError instead of reading
          // the wrong column.
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfRamoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ramoCode");
          final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyCode");
          final int _cursorIndexOfArchiveCode = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rateCode");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "detailType");
          final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPremiumFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFrequency");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPolicyGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemId");
          final int _cursorIndexOfPolicyGroupItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemDescription");
          final int _cursorIndexOfMyAzPlzHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "myAzPlzHeader");
          final int _cursorIndexOfMultiObjectEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiObjectEnabled");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfKeyEa = CursorUtil.getColumnIndexOrThrow(_cursor, "keyEa");
          final int _cursorIndexOfSubAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subAgencyCode");
          final int _cursorIndexOfContainerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "containerNumber");
          final int _cursorIndexOfBusinessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCode");
          final int _cursorIndexOfAz1ProductMap = CursorUtil.getColumnIndexOrThrow(_cursor, "az1ProductMap");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfAgencyECommerce = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyECommerce");
          final int _cursorIndexOfFleetPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "fleetPolicy");
          final int _cursorIndexOfSospensioneRca = CursorUtil.getColumnIndexOrThrow(_cursor, "sospensioneRca");
          final int _cursorIndexOfDecommissioned = CursorUtil.getColumnIndexOrThrow(_cursor, "decommissioned");
          final int _cursorIndexOfLithium = CursorUtil.getColumnIndexOrThrow(_cursor, "lithium");
          final int _cursorIndexOfEvolved = CursorUtil.getColumnIndexOrThrow(_cursor, "evolved");
          final int _cursorIndexOfDisclaimerSuspension = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimerSuspension");
          // _result is final and set on both branches below, so the compiler guarantees every path
          // assigns it exactly once before it is returned.
          final PolicyEntity _result;
          // moveToFirst returns false on an empty result and takes the null branch. With LIMIT 1
          // there is at most one row to read in any case.
          if(_cursor.moveToFirst()) {
            // Each nullable text column is checked with isNull before getString, so a stored NULL
            // becomes null in the entity. Every later string field repeats this pattern with its
            // own index.
            final String _tmpUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
              _tmpUniqueIdentifier = null;
            } else {
              _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
            }
            final long _tmpNumber;
            // Numeric columns skip the isNull check, so the entity always receives a number for
            // number, companyCode and the other long fields. A NULL stored in one of these columns
            // cannot be told apart here from a real value.
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final long _tmpCompanyCode;
            _tmpCompanyCode = _cursor.getLong(_cursorIndexOfCompanyCode);
            final String _tmpRamoCode;
            if (_cursor.isNull(_cursorIndexOfRamoCode)) {
              _tmpRamoCode = null;
            } else {
              _tmpRamoCode = _cursor.getString(_cursorIndexOfRamoCode);
            }
            final long _tmpAgencyCode;
            _tmpAgencyCode = _cursor.getLong(_cursorIndexOfAgencyCode);
            final String _tmpArchiveCode;
            if (_cursor.isNull(_cursorIndexOfArchiveCode)) {
              _tmpArchiveCode = null;
            } else {
              _tmpArchiveCode = _cursor.getString(_cursorIndexOfArchiveCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRateCode;
            if (_cursor.isNull(_cursorIndexOfRateCode)) {
              _tmpRateCode = null;
            } else {
              _tmpRateCode = _cursor.getString(_cursorIndexOfRateCode);
            }
            final long _tmpProductCode;
            _tmpProductCode = _cursor.getLong(_cursorIndexOfProductCode);
            final String _tmpDetailType;
            if (_cursor.isNull(_cursorIndexOfDetailType)) {
              _tmpDetailType = null;
            } else {
              _tmpDetailType = _cursor.getString(_cursorIndexOfDetailType);
            }
            final String _tmpPlate;
            if (_cursor.isNull(_cursorIndexOfPlate)) {
              _tmpPlate = null;
            } else {
              _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
            }
            final String _tmpEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
              _tmpEffectiveDate = null;
            } else {
              _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final double _tmpPremium;
            // premium is read as a double to match bindDouble on the write side. Using getLong
            // here would drop the fraction, so 99.9 would come back as 99.
            _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
            final String _tmpPremiumFrequency;
            if (_cursor.isNull(_cursorIndexOfPremiumFrequency)) {
              _tmpPremiumFrequency = null;
            } else {
              _tmpPremiumFrequency = _cursor.getString(_cursorIndexOfPremiumFrequency);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final String _tmpSubheading;
            if (_cursor.isNull(_cursorIndexOfSubheading)) {
              _tmpSubheading = null;
            } else {
              _tmpSubheading = _cursor.getString(_cursorIndexOfSubheading);
            }
            final long _tmpSortKey;
            _tmpSortKey = _cursor.getLong(_cursorIndexOfSortKey);
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            // Rebuilds enabled from its stored integer: 1 gives true, 0 gives false, and any other
            // integer such as 5 also gives true, because only zero is treated as false.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpPolicyGroupItemId;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemId)) {
              _tmpPolicyGroupItemId = null;
            } else {
              _tmpPolicyGroupItemId = _cursor.getString(_cursorIndexOfPolicyGroupItemId);
            }
            final String _tmpPolicyGroupItemDescription;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemDescription)) {
              _tmpPolicyGroupItemDescription = null;
            } else {
              _tmpPolicyGroupItemDescription = _cursor.getString(_cursorIndexOfPolicyGroupItemDescription);
            }
            final String _tmpMyAzPlzHeader;
            if (_cursor.isNull(_cursorIndexOfMyAzPlzHeader)) {
              _tmpMyAzPlzHeader = null;
            } else {
              _tmpMyAzPlzHeader = _cursor.getString(_cursorIndexOfMyAzPlzHeader);
            }
            final boolean _tmpMultiObjectEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMultiObjectEnabled);
            _tmpMultiObjectEnabled = _tmp_1 != 0;
            final String _tmpProductKey;
            if (_cursor.isNull(_cursorIndexOfProductKey)) {
              _tmpProductKey = null;
            } else {
              _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            }
            final long _tmpKeyEa;
            // keyEa, subAgencyCode and containerNumber are read back in the same order in which
            // bind wrote them at positions 27 to 29.
            _tmpKeyEa = _cursor.getLong(_cursorIndexOfKeyEa);
            final long _tmpSubAgencyCode;
            _tmpSubAgencyCode = _cursor.getLong(_cursorIndexOfSubAgencyCode);
            final long _tmpContainerNumber;
            _tmpContainerNumber = _cursor.getLong(_cursorIndexOfContainerNumber);
            final String _tmpBusinessCode;
            if (_cursor.isNull(_cursorIndexOfBusinessCode)) {
              _tmpBusinessCode = null;
            } else {
              _tmpBusinessCode = _cursor.getString(_cursorIndexOfBusinessCode);
            }
            final String _tmpAz1ProductMap;
            if (_cursor.isNull(_cursorIndexOfAz1ProductMap)) {
              _tmpAz1ProductMap = null;
            } else {
              _tmpAz1ProductMap = _cursor.getString(_cursorIndexOfAz1ProductMap);
            }
            final String _tmpRoles;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmpRoles = null;
            } else {
              _tmpRoles = _cursor.getString(_cursorIndexOfRoles);
            }
            final boolean _tmpAgencyECommerce;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAgencyECommerce);
            _tmpAgencyECommerce = _tmp_2 != 0;
            final boolean _tmpFleetPolicy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFleetPolicy);
            _tmpFleetPolicy = _tmp_3 != 0;
            final String _tmpSospensioneRca;
            if (_cursor.isNull(_cursorIndexOfSospensioneRca)) {
              _tmpSospensioneRca = null;
            } else {
              _tmpSospensioneRca = _cursor.getString(_cursorIndexOfSospensioneRca);
            }
            final boolean _tmpDecommissioned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDecommissioned);
            _tmpDecommissioned = _tmp_4 != 0;
            final boolean _tmpLithium;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLithium);
            _tmpLithium = _tmp_5 != 0;
            final boolean _tmpEvolved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEvolved);
            _tmpEvolved = _tmp_6 != 0;
            final String _tmpDisclaimerSuspension;
            if (_cursor.isNull(_cursorIndexOfDisclaimerSuspension)) {
              _tmpDisclaimerSuspension = null;
            } else {
              _tmpDisclaimerSuspension = _cursor.getString(_cursorIndexOfDisclaimerSuspension);
            }
            // The constructor arguments follow the same 39-column order as the insert. Swapping
            // two arguments of the same type, for example npc and policyGroupItemId, would compile
            // and silently exchange their values in every entity read back.
            _result = new PolicyEntity(_tmpUniqueIdentifier,_tmpNumber,_tmpCompanyCode,_tmpRamoCode,_tmpAgencyCode,_tmpArchiveCode,_tmpType,_tmpRateCode,_tmpProductCode,_tmpDetailType,_tmpPlate,_tmpEffectiveDate,_tmpExpirationDate,_tmpPremium,_tmpPremiumFrequency,_tmpProductName,_tmpHeading,_tmpSubheading,_tmpSortKey,_tmpNpc,_tmpEnabled,_tmpPolicyGroupItemId,_tmpPolicyGroupItemDescription,_tmpMyAzPlzHeader,_tmpMultiObjectEnabled,_tmpProductKey,_tmpKeyEa,_tmpSubAgencyCode,_tmpContainerNumber,_tmpBusinessCode,_tmpAz1ProductMap,_tmpRoles,_tmpAgencyECommerce,_tmpFleetPolicy,_tmpSospensioneRca,_tmpDecommissioned,_tmpLithium,_tmpEvolved,_tmpDisclaimerSuspension);
          } else {
            // No row was found. Returning null makes the Maybe complete empty instead of emitting
            // an item or an error.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally after a success, an empty result, or an exception from
          // a missing column, so none of those paths leaves it open.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected
      @Override
      protected void finalize() {
        // Because release happens only here, the bound statement stays reserved while the Maybe is
        // reachable. Every resubscription therefore reruns the same query with the same bound key.
        _statement.release();
      }
    });
  }

  /**
   * Returns every policy whose policyGroupItemId equals the given key. The callable never returns
   * null, so the Maybe always emits a list. When nothing matches, subscribers get success with an
   * empty list, not completion without a value.
   */
  @Override
  public Maybe<List<PolicyEntity>> getAllByUser(String policyGroupItemIdKey) {
    // There is no LIMIT and no ORDER BY, so the list holds every match in SQLite's scan order. It
    // is not sorted by sortKey or by any other column.
    final String _sql = "SELECT * FROM Policies WHERE policyGroupItemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and policyGroupItemId = NULL matches nothing, so this emits an empty
    // list rather than the rows whose group id is NULL.
    if (policyGroupItemIdKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, policyGroupItemIdKey);
    }
    return Maybe.fromCallable(new Callable<List<PolicyEntity>>() {
      @Override
      public List<PolicyEntity> call() throws Exception {
        // The query runs again on each subscription, so a later subscription sees rows inserted
        // after the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 39 column indexes are resolved once before the loop, so the per-row work is only
          // reads by index, whether there are two rows or two thousand.
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfRamoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ramoCode");
          final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyCode");
          final int _cursorIndexOfArchiveCode = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rateCode");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "detailType");
          final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPremiumFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFrequency");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPolicyGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemId");
          final int _cursorIndexOfPolicyGroupItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemDescription");
          final int _cursorIndexOfMyAzPlzHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "myAzPlzHeader");
          final int _cursorIndexOfMultiObjectEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiObjectEnabled");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfKeyEa = CursorUtil.getColumnIndexOrThrow(_cursor, "keyEa");
          final int _cursorIndexOfSubAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subAgencyCode");
          final int _cursorIndexOfContainerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "containerNumber");
          final int _cursorIndexOfBusinessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCode");
          final int _cursorIndexOfAz1ProductMap = CursorUtil.getColumnIndexOrThrow(_cursor, "az1ProductMap");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfAgencyECommerce = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyECommerce");
          final int _cursorIndexOfFleetPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "fleetPolicy");
          final int _cursorIndexOfSospensioneRca = CursorUtil.getColumnIndexOrThrow(_cursor, "sospensioneRca");
          final int _cursorIndexOfDecommissioned = CursorUtil.getColumnIndexOrThrow(_cursor, "decommissioned");
          final int _cursorIndexOfLithium = CursorUtil.getColumnIndexOrThrow(_cursor, "lithium");
          final int _cursorIndexOfEvolved = CursorUtil.getColumnIndexOrThrow(_cursor, "evolved");
          final int _cursorIndexOfDisclaimerSuspension = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimerSuspension");
          // The list is presized from getCount, so three matching rows give a list with capacity 3
          // that never needs to grow while filling.
          final List<PolicyEntity> _result = new ArrayList<PolicyEntity>(_cursor.getCount());
          // The cursor starts before the first row. moveToNext moves to row 0 on its first call
          // and returns false after the last row. With zero rows the body never runs, and the
          // empty list is returned.
          while(_cursor.moveToNext()) {
            final PolicyEntity _item;
            // Every per-row value is a fresh local declared inside the loop, so nothing from one
            // row can carry over into the next entity.
            final String _tmpUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
              _tmpUniqueIdentifier = null;
            } else {
              _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final long _tmpCompanyCode;
            _tmpCompanyCode = _cursor.getLong(_cursorIndexOfCompanyCode);
            final String _tmpRamoCode;
            if (_cursor.isNull(_cursorIndexOfRamoCode)) {
              _tmpRamoCode = null;
            } else {
              _tmpRamoCode = _cursor.getString(_cursorIndexOfRamoCode);
            }
            final long _tmpAgencyCode;
            _tmpAgencyCode = _cursor.getLong(_cursorIndexOfAgencyCode);
            final String _tmpArchiveCode;
            if (_cursor.isNull(_cursorIndexOfArchiveCode)) {
              _tmpArchiveCode = null;
            } else {
              _tmpArchiveCode = _cursor.getString(_cursorIndexOfArchiveCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRateCode;
            if (_cursor.isNull(_cursorIndexOfRateCode)) {
              _tmpRateCode = null;
            } else {
              _tmpRateCode = _cursor.getString(_cursorIndexOfRateCode);
            }
            final long _tmpProductCode;
            _tmpProductCode = _cursor.getLong(_cursorIndexOfProductCode);
            final String _tmpDetailType;
            if (_cursor.isNull(_cursorIndexOfDetailType)) {
              _tmpDetailType = null;
            } else {
              _tmpDetailType = _cursor.getString(_cursorIndexOfDetailType);
            }
            final String _tmpPlate;
            if (_cursor.isNull(_cursorIndexOfPlate)) {
              _tmpPlate = null;
            } else {
              _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
            }
            final String _tmpEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
              _tmpEffectiveDate = null;
            } else {
              _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final double _tmpPremium;
            _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
            final String _tmpPremiumFrequency;
            if (_cursor.isNull(_cursorIndexOfPremiumFrequency)) {
              _tmpPremiumFrequency = null;
            } else {
              _tmpPremiumFrequency = _cursor.getString(_cursorIndexOfPremiumFrequency);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final String _tmpSubheading;
            if (_cursor.isNull(_cursorIndexOfSubheading)) {
              _tmpSubheading = null;
            } else {
              _tmpSubheading = _cursor.getString(_cursorIndexOfSubheading);
            }
            final long _tmpSortKey;
            _tmpSortKey = _cursor.getLong(_cursorIndexOfSortKey);
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            // Flags are rebuilt per row with the same zero-means-false rule as getById. A list
            // mixing rows stored as 0 and 1 gives entities with false and true respectively.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpPolicyGroupItemId;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemId)) {
              _tmpPolicyGroupItemId = null;
            } else {
              _tmpPolicyGroupItemId = _cursor.getString(_cursorIndexOfPolicyGroupItemId);
            }
            final String _tmpPolicyGroupItemDescription;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemDescription)) {
              _tmpPolicyGroupItemDescription = null;
            } else {
              _tmpPolicyGroupItemDescription = _cursor.getString(_cursorIndexOfPolicyGroupItemDescription);
            }
            final String _tmpMyAzPlzHeader;
            if (_cursor.isNull(_cursorIndexOfMyAzPlzHeader)) {
              _tmpMyAzPlzHeader = null;
            } else {
              _tmpMyAzPlzHeader = _cursor.getString(_cursorIndexOfMyAzPlzHeader);
            }
            final boolean _tmpMultiObjectEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMultiObjectEnabled);
            _tmpMultiObjectEnabled = _tmp_1 != 0;
            final String _tmpProductKey;
            if (_cursor.isNull(_cursorIndexOfProductKey)) {
              _tmpProductKey = null;
            } else {
              _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            }
            final long _tmpKeyEa;
            _tmpKeyEa = _cursor.getLong(_cursorIndexOfKeyEa);
            final long _tmpSubAgencyCode;
            _tmpSubAgencyCode = _cursor.getLong(_cursorIndexOfSubAgencyCode);
            final long _tmpContainerNumber;
            _tmpContainerNumber = _cursor.getLong(_cursorIndexOfContainerNumber);
            final String _tmpBusinessCode;
            if (_cursor.isNull(_cursorIndexOfBusinessCode)) {
              _tmpBusinessCode = null;
            } else {
              _tmpBusinessCode = _cursor.getString(_cursorIndexOfBusinessCode);
            }
            final String _tmpAz1ProductMap;
            if (_cursor.isNull(_cursorIndexOfAz1ProductMap)) {
              _tmpAz1ProductMap = null;
            } else {
              _tmpAz1ProductMap = _cursor.getString(_cursorIndexOfAz1ProductMap);
            }
            final String _tmpRoles;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmpRoles = null;
            } else {
              _tmpRoles = _cursor.getString(_cursorIndexOfRoles);
            }
            final boolean _tmpAgencyECommerce;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAgencyECommerce);
            _tmpAgencyECommerce = _tmp_2 != 0;
            final boolean _tmpFleetPolicy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFleetPolicy);
            _tmpFleetPolicy = _tmp_3 != 0;
            final String _tmpSospensioneRca;
            if (_cursor.isNull(_cursorIndexOfSospensioneRca)) {
              _tmpSospensioneRca = null;
            } else {
              _tmpSospensioneRca = _cursor.getString(_cursorIndexOfSospensioneRca);
            }
            final boolean _tmpDecommissioned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDecommissioned);
            _tmpDecommissioned = _tmp_4 != 0;
            final boolean _tmpLithium;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLithium);
            _tmpLithium = _tmp_5 != 0;
            final boolean _tmpEvolved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEvolved);
            _tmpEvolved = _tmp_6 != 0;
            final String _tmpDisclaimerSuspension;
            if (_cursor.isNull(_cursorIndexOfDisclaimerSuspension)) {
              _tmpDisclaimerSuspension = null;
            } else {
              _tmpDisclaimerSuspension = _cursor.getString(_cursorIndexOfDisclaimerSuspension);
            }
            // Each entity is built and appended in cursor order, so the list index matches the row
            // position in the result.
            _item = new PolicyEntity(_tmpUniqueIdentifier,_tmpNumber,_tmpCompanyCode,_tmpRamoCode,_tmpAgencyCode,_tmpArchiveCode,_tmpType,_tmpRateCode,_tmpProductCode,_tmpDetailType,_tmpPlate,_tmpEffectiveDate,_tmpExpirationDate,_tmpPremium,_tmpPremiumFrequency,_tmpProductName,_tmpHeading,_tmpSubheading,_tmpSortKey,_tmpNpc,_tmpEnabled,_tmpPolicyGroupItemId,_tmpPolicyGroupItemDescription,_tmpMyAzPlzHeader,_tmpMultiObjectEnabled,_tmpProductKey,_tmpKeyEa,_tmpSubAgencyCode,_tmpContainerNumber,_tmpBusinessCode,_tmpAz1ProductMap,_tmpRoles,_tmpAgencyECommerce,_tmpFleetPolicy,_tmpSospensioneRca,_tmpDecommissioned,_tmpLithium,_tmpEvolved,_tmpDisclaimerSuspension);
            _result.add(_item);
          }
          // A new ArrayList is created on every subscription and no reference to it is kept here,
          // so the subscriber owns it and may change it.
          return _result;
        } finally {
          // Closing in finally also covers an exception in the middle of the loop. The partly
          // filled list is then dropped, and the Maybe signals onError.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release is tied to the callable just as in getById, so the bound group key stays fixed
        // for every subscription to this Maybe.
        _statement.release();
      }
    });
  }

  /**
   * Upserts a whole list inside one transaction. If any element fails, the earlier ones are rolled
   * back too, so the table ends up holding either all of the list or none of it. An empty list
   * commits a transaction with no writes and still completes.
   */
  @Override
  public Completable insertAll(final List<PolicyEntity> domainModelList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // A single transaction around the batch also avoids a separate commit for each element.
        // Without it, each row would be committed on its own, and a failure halfway through would
        // leave the first rows written.
        __db.beginTransaction();
        try {
          // The adapter runs bind and the insert for each element in turn, reusing the same
          // compiled INSERT OR REPLACE statement. A later duplicate in the same list replaces an
          // earlier one, so the last occurrence wins.
          __insertionAdapterOfPolicyEntity.insert(domainModelList);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Lists every policy with the given npc. Several rows may share an npc, so the result is a list,
   * and it is empty when nothing matches. Binding happens at call time and the query runs at
   * subscription time, as in getAllByUser.
   */
  @Override
  public Maybe<List<PolicyEntity>> getAllByNpc(String npcKey) {
    // The filter is an exact equality on npc with no LIMIT or ORDER BY, so matching rows come back
    // in SQLite's scan order.
    final String _sql = "SELECT * FROM Policies WHERE npc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null npcKey binds NULL. The comparison then never matches, and the Maybe emits an empty
    // list.
    if (npcKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npcKey);
    }
    return Maybe.fromCallable(new Callable<List<PolicyEntity>>() {
      @Override
      public List<PolicyEntity> call() throws Exception {
        // Each subscription opens a new cursor against the current contents of the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in the other readers, the column indexes are found by name. A renamed column in the
          // table makes this lookup throw and the Maybe fail.
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfRamoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ramoCode");
          final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyCode");
          final int _cursorIndexOfArchiveCode = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rateCode");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "detailType");
          final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPremiumFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFrequency");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPolicyGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemId");
          final int _cursorIndexOfPolicyGroupItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemDescription");
          final int _cursorIndexOfMyAzPlzHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "myAzPlzHeader");
          final int _cursorIndexOfMultiObjectEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiObjectEnabled");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfKeyEa = CursorUtil.getColumnIndexOrThrow(_cursor, "keyEa");
          final int _cursorIndexOfSubAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subAgencyCode");
          final int _cursorIndexOfContainerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "containerNumber");
          final int _cursorIndexOfBusinessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCode");
          final int _cursorIndexOfAz1ProductMap = CursorUtil.getColumnIndexOrThrow(_cursor, "az1ProductMap");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfAgencyECommerce = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyECommerce");
          final int _cursorIndexOfFleetPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "fleetPolicy");
          final int _cursorIndexOfSospensioneRca = CursorUtil.getColumnIndexOrThrow(_cursor, "sospensioneRca");
          final int _cursorIndexOfDecommissioned = CursorUtil.getColumnIndexOrThrow(_cursor, "decommissioned");
          final int _cursorIndexOfLithium = CursorUtil.getColumnIndexOrThrow(_cursor, "lithium");
          final int _cursorIndexOfEvolved = CursorUtil.getColumnIndexOrThrow(_cursor, "evolved");
          final int _cursorIndexOfDisclaimerSuspension = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimerSuspension");
          // The capacity comes from the row count, so no resizing happens while the loop adds
          // entities.
          final List<PolicyEntity> _result = new ArrayList<PolicyEntity>(_cursor.getCount());
          // The loop stops when moveToNext returns false after the last row.
          while(_cursor.moveToNext()) {
            final PolicyEntity _item;
            // The column-by-column decoding is the same as in getAllByUser. A change to the
            // entity's fields has to be mirrored in this copy, in the two single-row readers, and
            // in bind.
            final String _tmpUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
              _tmpUniqueIdentifier = null;
            } else {
              _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final long _tmpCompanyCode;
            _tmpCompanyCode = _cursor.getLong(_cursorIndexOfCompanyCode);
            final String _tmpRamoCode;
            if (_cursor.isNull(_cursorIndexOfRamoCode)) {
              _tmpRamoCode = null;
            } else {
              _tmpRamoCode = _cursor.getString(_cursorIndexOfRamoCode);
            }
            final long _tmpAgencyCode;
            _tmpAgencyCode = _cursor.getLong(_cursorIndexOfAgencyCode);
            final String _tmpArchiveCode;
            if (_cursor.isNull(_cursorIndexOfArchiveCode)) {
              _tmpArchiveCode = null;
            } else {
              _tmpArchiveCode = _cursor.getString(_cursorIndexOfArchiveCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRateCode;
            if (_cursor.isNull(_cursorIndexOfRateCode)) {
              _tmpRateCode = null;
            } else {
              _tmpRateCode = _cursor.getString(_cursorIndexOfRateCode);
            }
            final long _tmpProductCode;
            _tmpProductCode = _cursor.getLong(_cursorIndexOfProductCode);
            final String _tmpDetailType;
            if (_cursor.isNull(_cursorIndexOfDetailType)) {
              _tmpDetailType = null;
            } else {
              _tmpDetailType = _cursor.getString(_cursorIndexOfDetailType);
            }
            final String _tmpPlate;
            if (_cursor.isNull(_cursorIndexOfPlate)) {
              _tmpPlate = null;
            } else {
              _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
            }
            final String _tmpEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
              _tmpEffectiveDate = null;
            } else {
              _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final double _tmpPremium;
            _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
            final String _tmpPremiumFrequency;
            if (_cursor.isNull(_cursorIndexOfPremiumFrequency)) {
              _tmpPremiumFrequency = null;
            } else {
              _tmpPremiumFrequency = _cursor.getString(_cursorIndexOfPremiumFrequency);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final String _tmpSubheading;
            if (_cursor.isNull(_cursorIndexOfSubheading)) {
              _tmpSubheading = null;
            } else {
              _tmpSubheading = _cursor.getString(_cursorIndexOfSubheading);
            }
            final long _tmpSortKey;
            _tmpSortKey = _cursor.getLong(_cursorIndexOfSortKey);
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            // The flag decoding turns any nonzero integer into true, keeping the flags consistent
            // with the 0/1 values that bind writes.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpPolicyGroupItemId;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemId)) {
              _tmpPolicyGroupItemId = null;
            } else {
              _tmpPolicyGroupItemId = _cursor.getString(_cursorIndexOfPolicyGroupItemId);
            }
            final String _tmpPolicyGroupItemDescription;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemDescription)) {
              _tmpPolicyGroupItemDescription = null;
            } else {
              _tmpPolicyGroupItemDescription = _cursor.getString(_cursorIndexOfPolicyGroupItemDescription);
            }
            final String _tmpMyAzPlzHeader;
            if (_cursor.isNull(_cursorIndexOfMyAzPlzHeader)) {
              _tmpMyAzPlzHeader = null;
            } else {
              _tmpMyAzPlzHeader = _cursor.getString(_cursorIndexOfMyAzPlzHeader);
            }
            final boolean _tmpMultiObjectEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMultiObjectEnabled);
            _tmpMultiObjectEnabled = _tmp_1 != 0;
            final String _tmpProductKey;
            if (_cursor.isNull(_cursorIndexOfProductKey)) {
              _tmpProductKey = null;
            } else {
              _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            }
            final long _tmpKeyEa;
            _tmpKeyEa = _cursor.getLong(_cursorIndexOfKeyEa);
            final long _tmpSubAgencyCode;
            _tmpSubAgencyCode = _cursor.getLong(_cursorIndexOfSubAgencyCode);
            final long _tmpContainerNumber;
            _tmpContainerNumber = _cursor.getLong(_cursorIndexOfContainerNumber);
            final String _tmpBusinessCode;
            if (_cursor.isNull(_cursorIndexOfBusinessCode)) {
              _tmpBusinessCode = null;
            } else {
              _tmpBusinessCode = _cursor.getString(_cursorIndexOfBusinessCode);
            }
            final String _tmpAz1ProductMap;
            if (_cursor.isNull(_cursorIndexOfAz1ProductMap)) {
              _tmpAz1ProductMap = null;
            } else {
              _tmpAz1ProductMap = _cursor.getString(_cursorIndexOfAz1ProductMap);
            }
            final String _tmpRoles;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmpRoles = null;
            } else {
              _tmpRoles = _cursor.getString(_cursorIndexOfRoles);
            }
            final boolean _tmpAgencyECommerce;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAgencyECommerce);
            _tmpAgencyECommerce = _tmp_2 != 0;
            final boolean _tmpFleetPolicy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFleetPolicy);
            _tmpFleetPolicy = _tmp_3 != 0;
            final String _tmpSospensioneRca;
            if (_cursor.isNull(_cursorIndexOfSospensioneRca)) {
              _tmpSospensioneRca = null;
            } else {
              _tmpSospensioneRca = _cursor.getString(_cursorIndexOfSospensioneRca);
            }
            final boolean _tmpDecommissioned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDecommissioned);
            _tmpDecommissioned = _tmp_4 != 0;
            final boolean _tmpLithium;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLithium);
            _tmpLithium = _tmp_5 != 0;
            final boolean _tmpEvolved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEvolved);
            _tmpEvolved = _tmp_6 != 0;
            final String _tmpDisclaimerSuspension;
            if (_cursor.isNull(_cursorIndexOfDisclaimerSuspension)) {
              _tmpDisclaimerSuspension = null;
            } else {
              _tmpDisclaimerSuspension = _cursor.getString(_cursorIndexOfDisclaimerSuspension);
            }
            // The entity is created with the 39 values in constructor order, then added to the
            // result.
            _item = new PolicyEntity(_tmpUniqueIdentifier,_tmpNumber,_tmpCompanyCode,_tmpRamoCode,_tmpAgencyCode,_tmpArchiveCode,_tmpType,_tmpRateCode,_tmpProductCode,_tmpDetailType,_tmpPlate,_tmpEffectiveDate,_tmpExpirationDate,_tmpPremium,_tmpPremiumFrequency,_tmpProductName,_tmpHeading,_tmpSubheading,_tmpSortKey,_tmpNpc,_tmpEnabled,_tmpPolicyGroupItemId,_tmpPolicyGroupItemDescription,_tmpMyAzPlzHeader,_tmpMultiObjectEnabled,_tmpProductKey,_tmpKeyEa,_tmpSubAgencyCode,_tmpContainerNumber,_tmpBusinessCode,_tmpAz1ProductMap,_tmpRoles,_tmpAgencyECommerce,_tmpFleetPolicy,_tmpSospensioneRca,_tmpDecommissioned,_tmpLithium,_tmpEvolved,_tmpDisclaimerSuspension);
            _result.add(_item);
          }
          // The returned list may be empty but is never null, so this Maybe succeeds rather than
          // completing empty.
          return _result;
        } finally {
          // The cursor is closed whether the loop finished or threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement, bound with this npc, is held until the callable is released.
        _statement.release();
      }
    });
  }

  /**
   * Finds at most one policy matching both npc and uniqueIdentifier. Both conditions must hold, so
   * a null for either key, or a row matching only one of them, makes the Maybe complete empty.
   */
  @Override
  public Maybe<PolicyEntity> getByUserAndNpc(String npcKey, String uniqueIdentifierKey) {
    // The first question mark is npc and the second is uniqueIdentifier. The bind indexes below
    // follow that order, which is the same as the method's parameter order.
    final String _sql = "SELECT * FROM Policies WHERE npc = ? AND uniqueIdentifier = ? LIMIT 1";
    // The argument count 2 reserves two bind slots, one for each placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (npcKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npcKey);
    }
    // _argIndex is reset to 2 for the second placeholder. Binding the keys in the opposite order
    // would compare the identifier against the npc column, and the lookup would usually find
    // nothing.
    _argIndex = 2;
    if (uniqueIdentifierKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueIdentifierKey);
    }
    return Maybe.fromCallable(new Callable<PolicyEntity>() {
      @Override
      public PolicyEntity call() throws Exception {
        // The query runs at subscription with both keys already bound, and it reads at most one
        // row because of LIMIT 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same 39 name lookups as in the other readers. A missing column makes this throw,
          // and the exception reaches the subscriber through onError.
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfRamoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ramoCode");
          final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyCode");
          final int _cursorIndexOfArchiveCode = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rateCode");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfDetailType = CursorUtil.getColumnIndexOrThrow(_cursor, "detailType");
          final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPremiumFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFrequency");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPolicyGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemId");
          final int _cursorIndexOfPolicyGroupItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "policyGroupItemDescription");
          final int _cursorIndexOfMyAzPlzHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "myAzPlzHeader");
          final int _cursorIndexOfMultiObjectEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiObjectEnabled");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfKeyEa = CursorUtil.getColumnIndexOrThrow(_cursor, "keyEa");
          final int _cursorIndexOfSubAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subAgencyCode");
          final int _cursorIndexOfContainerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "containerNumber");
          final int _cursorIndexOfBusinessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCode");
          final int _cursorIndexOfAz1ProductMap = CursorUtil.getColumnIndexOrThrow(_cursor, "az1ProductMap");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfAgencyECommerce = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyECommerce");
          final int _cursorIndexOfFleetPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "fleetPolicy");
          final int _cursorIndexOfSospensioneRca = CursorUtil.getColumnIndexOrThrow(_cursor, "sospensioneRca");
          final int _cursorIndexOfDecommissioned = CursorUtil.getColumnIndexOrThrow(_cursor, "decommissioned");
          final int _cursorIndexOfLithium = CursorUtil.getColumnIndexOrThrow(_cursor, "lithium");
          final int _cursorIndexOfEvolved = CursorUtil.getColumnIndexOrThrow(_cursor, "evolved");
          final int _cursorIndexOfDisclaimerSuspension = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimerSuspension");
          // _result is final and assigned exactly once, on either the found branch or the empty
          // branch.
          final PolicyEntity _result;
          // An empty result makes moveToFirst return false, and the method returns null below.
          if(_cursor.moveToFirst()) {
            final String _tmpUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
              _tmpUniqueIdentifier = null;
            } else {
              _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final long _tmpCompanyCode;
            _tmpCompanyCode = _cursor.getLong(_cursorIndexOfCompanyCode);
            final String _tmpRamoCode;
            if (_cursor.isNull(_cursorIndexOfRamoCode)) {
              _tmpRamoCode = null;
            } else {
              _tmpRamoCode = _cursor.getString(_cursorIndexOfRamoCode);
            }
            final long _tmpAgencyCode;
            _tmpAgencyCode = _cursor.getLong(_cursorIndexOfAgencyCode);
            final String _tmpArchiveCode;
            if (_cursor.isNull(_cursorIndexOfArchiveCode)) {
              _tmpArchiveCode = null;
            } else {
              _tmpArchiveCode = _cursor.getString(_cursorIndexOfArchiveCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRateCode;
            if (_cursor.isNull(_cursorIndexOfRateCode)) {
              _tmpRateCode = null;
            } else {
              _tmpRateCode = _cursor.getString(_cursorIndexOfRateCode);
            }
            final long _tmpProductCode;
            _tmpProductCode = _cursor.getLong(_cursorIndexOfProductCode);
            final String _tmpDetailType;
            if (_cursor.isNull(_cursorIndexOfDetailType)) {
              _tmpDetailType = null;
            } else {
              _tmpDetailType = _cursor.getString(_cursorIndexOfDetailType);
            }
            final String _tmpPlate;
            if (_cursor.isNull(_cursorIndexOfPlate)) {
              _tmpPlate = null;
            } else {
              _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
            }
            final String _tmpEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
              _tmpEffectiveDate = null;
            } else {
              _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final double _tmpPremium;
            _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
            final String _tmpPremiumFrequency;
            if (_cursor.isNull(_cursorIndexOfPremiumFrequency)) {
              _tmpPremiumFrequency = null;
            } else {
              _tmpPremiumFrequency = _cursor.getString(_cursorIndexOfPremiumFrequency);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final String _tmpSubheading;
            if (_cursor.isNull(_cursorIndexOfSubheading)) {
              _tmpSubheading = null;
            } else {
              _tmpSubheading = _cursor.getString(_cursorIndexOfSubheading);
            }
            final long _tmpSortKey;
            _tmpSortKey = _cursor.getLong(_cursorIndexOfSortKey);
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            // Flag values here go through the same != 0 test, so a stored 0 gives false and
            // anything else gives true.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpPolicyGroupItemId;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemId)) {
              _tmpPolicyGroupItemId = null;
            } else {
              _tmpPolicyGroupItemId = _cursor.getString(_cursorIndexOfPolicyGroupItemId);
            }
            final String _tmpPolicyGroupItemDescription;
            if (_cursor.isNull(_cursorIndexOfPolicyGroupItemDescription)) {
              _tmpPolicyGroupItemDescription = null;
            } else {
              _tmpPolicyGroupItemDescription = _cursor.getString(_cursorIndexOfPolicyGroupItemDescription);
            }
            final String _tmpMyAzPlzHeader;
            if (_cursor.isNull(_cursorIndexOfMyAzPlzHeader)) {
              _tmpMyAzPlzHeader = null;
            } else {
              _tmpMyAzPlzHeader = _cursor.getString(_cursorIndexOfMyAzPlzHeader);
            }
            final boolean _tmpMultiObjectEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMultiObjectEnabled);
            _tmpMultiObjectEnabled = _tmp_1 != 0;
            final String _tmpProductKey;
            if (_cursor.isNull(_cursorIndexOfProductKey)) {
              _tmpProductKey = null;
            } else {
              _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            }
            final long _tmpKeyEa;
            _tmpKeyEa = _cursor.getLong(_cursorIndexOfKeyEa);
            final long _tmpSubAgencyCode;
            _tmpSubAgencyCode = _cursor.getLong(_cursorIndexOfSubAgencyCode);
            final long _tmpContainerNumber;
            _tmpContainerNumber = _cursor.getLong(_cursorIndexOfContainerNumber);
            final String _tmpBusinessCode;
            if (_cursor.isNull(_cursorIndexOfBusinessCode)) {
              _tmpBusinessCode = null;
            } else {
              _tmpBusinessCode = _cursor.getString(_cursorIndexOfBusinessCode);
            }
            final String _tmpAz1ProductMap;
            if (_cursor.isNull(_cursorIndexOfAz1ProductMap)) {
              _tmpAz1ProductMap = null;
            } else {
              _tmpAz1ProductMap = _cursor.getString(_cursorIndexOfAz1ProductMap);
            }
            final String _tmpRoles;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmpRoles = null;
            } else {
              _tmpRoles = _cursor.getString(_cursorIndexOfRoles);
            }
            final boolean _tmpAgencyECommerce;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAgencyECommerce);
            _tmpAgencyECommerce = _tmp_2 != 0;
            final boolean _tmpFleetPolicy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFleetPolicy);
            _tmpFleetPolicy = _tmp_3 != 0;
            final String _tmpSospensioneRca;
            if (_cursor.isNull(_cursorIndexOfSospensioneRca)) {
              _tmpSospensioneRca = null;
            } else {
              _tmpSospensioneRca = _cursor.getString(_cursorIndexOfSospensioneRca);
            }
            final boolean _tmpDecommissioned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDecommissioned);
            _tmpDecommissioned = _tmp_4 != 0;
            final boolean _tmpLithium;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLithium);
            _tmpLithium = _tmp_5 != 0;
            final boolean _tmpEvolved;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEvolved);
            _tmpEvolved = _tmp_6 != 0;
            final String _tmpDisclaimerSuspension;
            if (_cursor.isNull(_cursorIndexOfDisclaimerSuspension)) {
              _tmpDisclaimerSuspension = null;
            } else {
              _tmpDisclaimerSuspension = _cursor.getString(_cursorIndexOfDisclaimerSuspension);
            }
            // The entity is rebuilt with the same argument order as the other readers, so this
            // lookup returns the same field values as getById for the same row.
            _result = new PolicyEntity(_tmpUniqueIdentifier,_tmpNumber,_tmpCompanyCode,_tmpRamoCode,_tmpAgencyCode,_tmpArchiveCode,_tmpType,_tmpRateCode,_tmpProductCode,_tmpDetailType,_tmpPlate,_tmpEffectiveDate,_tmpExpirationDate,_tmpPremium,_tmpPremiumFrequency,_tmpProductName,_tmpHeading,_tmpSubheading,_tmpSortKey,_tmpNpc,_tmpEnabled,_tmpPolicyGroupItemId,_tmpPolicyGroupItemDescription,_tmpMyAzPlzHeader,_tmpMultiObjectEnabled,_tmpProductKey,_tmpKeyEa,_tmpSubAgencyCode,_tmpContainerNumber,_tmpBusinessCode,_tmpAz1ProductMap,_tmpRoles,_tmpAgencyECommerce,_tmpFleetPolicy,_tmpSospensioneRca,_tmpDecommissioned,_tmpLithium,_tmpEvolved,_tmpDisclaimerSuspension);
          } else {
            // Returning null when no row satisfies both conditions makes the Maybe complete
            // without a value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including failures during the column lookups.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the two-argument statement once the callable is collected, so both bound keys
        // stay fixed for every subscription to the returned Maybe.
        _statement.release();
      }
    });
  }
}
