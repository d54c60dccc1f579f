/*
 * Implements AddressSearchDao on Room for the address table. The constructor builds the insert,
 * delete-by-latitude and delete-all statements once, and later calls reuse them. Each write runs
 * between beginTransaction and endTransaction and is committed only when setTransactionSuccessful
 * is reached, so an exception rolls the whole call back. Both reads build a RoomSQLiteQuery, run
 * it through DBUtil.query and hand the cursor to __readAddressList, which turns every row into an
 * Address. Every public method except getRequiredConverters first calls
 * assertNotSuspendingTransaction.
 */
package cn.com.daltator.sfa.module.qcmap.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form the Room 2.6.1 annotation processor generates for
 * {@link AddressSearchDao} (the processor is not run in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressSearchDao_Impl implements AddressSearchDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row that conflicts with an existing row's primary or unique key replaces
  // that row instead of failing.
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  // Matches on latitude alone, so deleting one Address removes every row with the same latitude,
  // whatever its other columns hold.
  private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

  // One compiled DELETE shared across calls; deleteAll acquires it and hands it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AddressSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `address` (`latitude`,`longitude`,`storeName`,`storeAddress`,`isLocation`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Address entity) {
        // Parameter indexes 1 to 5 follow the column order in the INSERT text; changing one
        // without the other writes values into the wrong columns.
        statement.bindDouble(1, entity.getLatitude());
        statement.bindDouble(2, entity.getLongitude());
        statement.bindString(3, entity.getStoreName());
        statement.bindString(4, entity.getStoreAddress());
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // becomes SQL NULL.
        final Integer _tmp = entity.isLocation() == null ? null : (entity.isLocation() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `address` WHERE `latitude` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Address entity) {
        statement.bindDouble(1, entity.getLatitude());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM address";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Address> address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
      // skipped and endTransaction undoes the rows already inserted.
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that count is discarded here.
      __deletionAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // is handed back to the SharedSQLiteStatement even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Address> loadAllByStoreName(final String[] storeNames) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per name. For names A and B the SQL is SELECT * FROM address WHERE
    // storeName IN (?,?) ORDER BY latitude desc, with A bound at index 1 and B at index 2.
    _stringBuilder.append("SELECT * FROM address WHERE storeName IN (");
    final int _inputSize = storeNames.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY latitude desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : storeNames) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and no cancellation signal is passed, so the cursor from the query is
    // read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAddressList(_cursor);
    } finally {
      // The cursor and the query are released in finally, so a failure while mapping rows still
      // frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Address> getAll() {
    final String _sql = "SELECT * FROM address ORDER BY latitude DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAddressList(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up once before the loop; a missing column throws
  // IllegalArgumentException instead of reading the wrong column.
  private List<Address> __readAddressList(final Cursor _cursor) {
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
    final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
    final int _cursorIndexOfIsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation");
    // Sized to the row count up front; an empty result gives an empty list, never null.
    final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Address _item;
      final double _tmpLatitude;
      _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      final double _tmpLongitude;
      _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      final String _tmpStoreName;
      _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
      final String _tmpStoreAddress;
      _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
      final Boolean _tmpIsLocation;
      final Integer _tmp;
      // NULL stays null, and any non-zero integer reads as true, so a stored 2 comes back as true.
      if (_cursor.isNull(_cursorIndexOfIsLocation)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfIsLocation);
      }
      _tmpIsLocation = _tmp == null ? null : _tmp != 0;
      _item = new Address(_tmpLatitude, _tmpLongitude, _tmpStoreName, _tmpStoreAddress, _tmpIsLocation);
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a double, a String or an integer-backed Boolean without a
    // type converter.
    return Collections.emptyList();
  }
}
