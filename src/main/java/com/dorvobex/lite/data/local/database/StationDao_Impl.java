package com.dorvobex.lite.data.local.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dorvobex.lite.data.dataclass.StationFeature;
import com.dorvobex.lite.data.dataclass.StationOperatingHours;
import com.dorvobex.lite.data.dataclass.StationStatus;
import com.dorvobex.lite.data.dataclass.StoreStatus;
import com.dorvobex.lite.data.dataclass.VendorType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StationDao_Impl extends StationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Station> __insertionAdapterOfStation;

  // One converter instance serves all three adapters and every query in this class.
  private final StationTypeConverter __stationTypeConverter = new StationTypeConverter();

  private final EntityInsertionAdapter<Station> __insertionAdapterOfStation_1;

  private final EntityDeletionOrUpdateAdapter<Station> __updateAdapterOfStation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // insert uses IGNORE so that an existing id gives -1 and upsertAll falls back to update;
    // insertAll replaces rows with the same id.
    this.__insertionAdapterOfStation = new EntityInsertionAdapter<Station>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses. Adding or moving a
        // column means renumbering every bind call in all three adapters, including the WHERE slot
        // of the update.
        return "INSERT OR IGNORE INTO `Station` (`id`,`name`,`address`,`latitude`,`longitude`,`geofenceLatitude`,`geofenceLongitude`,`operatingHours`,`status`,`storeStatus`,`geofenceRadius`,`isOperating24Hours`,`vendorType`,`features`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Station entity) {
        // A null string is stored as SQL NULL rather than rejected, and the read path hands the
        // same null back to Station.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        // The coordinates and the radius are primitives, so they are always bound and never stored
        // as NULL.
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        statement.bindDouble(6, entity.getGeofenceLatitude());
        statement.bindDouble(7, entity.getGeofenceLongitude());
        final String _tmp;
        // The converter turns the list of operating hours into one text value. When it returns
        // null, the column is stored as NULL.
        _tmp = __stationTypeConverter.toString(entity.getOperatingHours());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stationTypeConverter.fromStationStatus(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stationTypeConverter.fromStoreStatus(entity.getStoreStatus());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        statement.bindLong(11, entity.getGeofenceRadius());
        final int _tmp_3;
        // Stored as 1 for true and 0 for false, since the column holds an integer.
        _tmp_3 = entity.isOperating24Hours() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __stationTypeConverter.fromVendorType(entity.getVendorType());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __stationTypeConverter.fromStationFeatureList(entity.getFeatures());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfStation_1 = new EntityInsertionAdapter<Station>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE removes any row holding the same id and writes the whole new row, so no column
        // keeps its old value.
        return "INSERT OR REPLACE INTO `Station` (`id`,`name`,`address`,`latitude`,`longitude`,`geofenceLatitude`,`geofenceLongitude`,`operatingHours`,`status`,`storeStatus`,`geofenceRadius`,`isOperating24Hours`,`vendorType`,`features`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Station entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        statement.bindDouble(6, entity.getGeofenceLatitude());
        statement.bindDouble(7, entity.getGeofenceLongitude());
        final String _tmp;
        _tmp = __stationTypeConverter.toString(entity.getOperatingHours());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stationTypeConverter.fromStationStatus(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stationTypeConverter.fromStoreStatus(entity.getStoreStatus());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        statement.bindLong(11, entity.getGeofenceRadius());
        final int _tmp_3;
        _tmp_3 = entity.isOperating24Hours() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __stationTypeConverter.fromVendorType(entity.getVendorType());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __stationTypeConverter.fromStationFeatureList(entity.getFeatures());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
      }
    };
    this.__updateAdapterOfStation = new EntityDeletionOrUpdateAdapter<Station>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the row whose id matches is written. An id with no stored row updates nothing and
        // raises no error. OR ABORT undoes just this statement on a constraint conflict. The
        // exception skips setTransactionSuccessful, so the surrounding transaction rolls back.
        return "UPDATE OR ABORT `Station` SET `id` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`geofenceLatitude` = ?,`geofenceLongitude` = ?,`operatingHours` = ?,`status` = ?,`storeStatus` = ?,`geofenceRadius` = ?,`isOperating24Hours` = ?,`vendorType` = ?,`features` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Station entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        statement.bindDouble(6, entity.getGeofenceLatitude());
        statement.bindDouble(7, entity.getGeofenceLongitude());
        final String _tmp;
        _tmp = __stationTypeConverter.toString(entity.getOperatingHours());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stationTypeConverter.fromStationStatus(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stationTypeConverter.fromStoreStatus(entity.getStoreStatus());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        statement.bindLong(11, entity.getGeofenceRadius());
        final int _tmp_3;
        _tmp_3 = entity.isOperating24Hours() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __stationTypeConverter.fromVendorType(entity.getVendorType());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __stationTypeConverter.fromStationFeatureList(entity.getFeatures());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        // The id is bound a second time for the WHERE clause, since slot 1 only sets the column. A
        // null id compares as unknown in SQL, so the update then matches no row and changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Station";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Station station) {
    // Throws if this blocking call is made while a suspending transaction is active. Writes inside
    // one must go through the suspending API.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStation.insertAndReturnId(station);
      // Only reaching this line marks the work for commit. An exception before it makes
      // endTransaction roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction, so one failing row leaves none of the list
  // stored. An empty list commits with no change.
  @Override
  public void insertAll(final List<Station> stations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStation_1.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all fourteen columns from the given object, so any field left at a default in it
  // overwrites the stored value. Runs in its own transaction, and the first line rejects calls
  // from a suspending transaction.
  @Override
  public void update(final Station station) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStation.handle(station);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every station in one transaction. Deleting from an empty table succeeds and changes
  // nothing. Once it commits, collectors of getAllStationsFlow receive an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction opens and handed back in the outer
        // finally. It therefore returns to the pool even when the delete or the transaction end
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the full station list on collection and again after each committed change to Station.
  // Each emission is a new list built from a fresh query.
  @Override
  public Flow<List<Station>> getAllStationsFlow() {
    final String _sql = "SELECT * FROM Station";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in a transaction. The table list decides which
    // writes cause a new emission, so a query that also reads another table must list it here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Station"}, new Callable<List<Station>>() {
      @Override
      @NonNull
      public List<Station> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * makes column positions depend on the table layout, so each index is looked up
          // by name. A renamed or dropped column throws here instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeofenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceLatitude");
          final int _cursorIndexOfGeofenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceLongitude");
          final int _cursorIndexOfOperatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHours");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStoreStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "storeStatus");
          final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceRadius");
          final int _cursorIndexOfIsOperating24Hours = CursorUtil.getColumnIndexOrThrow(_cursor, "isOperating24Hours");
          final int _cursorIndexOfVendorType = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorType");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          // The capacity comes from the row count, so the list does not grow while it fills. An
          // empty table yields an empty list.
          final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Station _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpGeofenceLatitude;
            _tmpGeofenceLatitude = _cursor.getDouble(_cursorIndexOfGeofenceLatitude);
            final double _tmpGeofenceLongitude;
            _tmpGeofenceLongitude = _cursor.getDouble(_cursorIndexOfGeofenceLongitude);
            final List<StationOperatingHours> _tmpOperatingHours;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOperatingHours);
            }
            // A NULL column reaches the converter as null, so toList decides what a missing
            // schedule becomes.
            _tmpOperatingHours = __stationTypeConverter.toList(_tmp);
            final StationStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __stationTypeConverter.toStationStatus(_tmp_1);
            final StoreStatus _tmpStoreStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStoreStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStoreStatus);
            }
            _tmpStoreStatus = __stationTypeConverter.toStoreStatus(_tmp_2);
            final int _tmpGeofenceRadius;
            _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
            final boolean _tmpIsOperating24Hours;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOperating24Hours);
            // Any nonzero value reads as true, which matches the 1 or 0 written by the insert and
            // update adapters.
            _tmpIsOperating24Hours = _tmp_3 != 0;
            final VendorType _tmpVendorType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVendorType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVendorType);
            }
            _tmpVendorType = __stationTypeConverter.toVendorType(_tmp_4);
            final List<StationFeature> _tmpFeatures;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFeatures);
            }
            _tmpFeatures = __stationTypeConverter.toStationFeatureList(_tmp_5);
            _item = new Station(_tmpId,_tmpName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpGeofenceLatitude,_tmpGeofenceLongitude,_tmpOperatingHours,_tmpStatus,_tmpStoreStatus,_tmpGeofenceRadius,_tmpIsOperating24Hours,_tmpVendorType,_tmpFeatures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released here, not after the query, because the flow runs this callable
      // again every time the Station table changes. Releasing it after the first run would return
      // it to the shared pool while later runs still read from it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every station, run off the caller's thread by the coroutine machinery. An
  // empty table gives an empty list, never null.
  @Override
  public Object getAllStations(final Continuation<? super List<Station>> $completion) {
    final String _sql = "SELECT * FROM Station";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal, which stops the query early instead of
    // letting it run to the end.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Station>>() {
      @Override
      @NonNull
      public List<Station> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeofenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceLatitude");
          final int _cursorIndexOfGeofenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceLongitude");
          final int _cursorIndexOfOperatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHours");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStoreStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "storeStatus");
          final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceRadius");
          final int _cursorIndexOfIsOperating24Hours = CursorUtil.getColumnIndexOrThrow(_cursor, "isOperating24Hours");
          final int _cursorIndexOfVendorType = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorType");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Station _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpGeofenceLatitude;
            _tmpGeofenceLatitude = _cursor.getDouble(_cursorIndexOfGeofenceLatitude);
            final double _tmpGeofenceLongitude;
            _tmpGeofenceLongitude = _cursor.getDouble(_cursorIndexOfGeofenceLongitude);
            final List<StationOperatingHours> _tmpOperatingHours;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOperatingHours);
            }
            _tmpOperatingHours = __stationTypeConverter.toList(_tmp);
            final StationStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __stationTypeConverter.toStationStatus(_tmp_1);
            final StoreStatus _tmpStoreStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStoreStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStoreStatus);
            }
            _tmpStoreStatus = __stationTypeConverter.toStoreStatus(_tmp_2);
            final int _tmpGeofenceRadius;
            _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
            final boolean _tmpIsOperating24Hours;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOperating24Hours);
            _tmpIsOperating24Hours = _tmp_3 != 0;
            final VendorType _tmpVendorType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVendorType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVendorType);
            }
            _tmpVendorType = __stationTypeConverter.toVendorType(_tmp_4);
            final List<StationFeature> _tmpFeatures;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFeatures);
            }
            _tmpFeatures = __stationTypeConverter.toStationFeatureList(_tmp_5);
            _item = new Station(_tmpId,_tmpName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpGeofenceLatitude,_tmpGeofenceLongitude,_tmpOperatingHours,_tmpStatus,_tmpStoreStatus,_tmpGeofenceRadius,_tmpIsOperating24Hours,_tmpVendorType,_tmpFeatures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the statement is released as soon as the read ends.
          // Nothing may use it after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one station by id and completes with null when none matches.
  @Override
  public Object getStation(final String stationId, final Continuation<? super Station> $completion) {
    final String _sql = "SELECT * FROM Station WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, stationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Station>() {
      @Override
      @Nullable
      public Station call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeofenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceLatitude");
          final int _cursorIndexOfGeofenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceLongitude");
          final int _cursorIndexOfOperatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHours");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStoreStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "storeStatus");
          final int _cursorIndexOfGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceRadius");
          final int _cursorIndexOfIsOperating24Hours = CursorUtil.getColumnIndexOrThrow(_cursor, "isOperating24Hours");
          final int _cursorIndexOfVendorType = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorType");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final Station _result;
          // Only the first row is read. With no matching id the result is null, so callers must
          // handle a missing station.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpGeofenceLatitude;
            _tmpGeofenceLatitude = _cursor.getDouble(_cursorIndexOfGeofenceLatitude);
            final double _tmpGeofenceLongitude;
            _tmpGeofenceLongitude = _cursor.getDouble(_cursorIndexOfGeofenceLongitude);
            final List<StationOperatingHours> _tmpOperatingHours;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOperatingHours);
            }
            _tmpOperatingHours = __stationTypeConverter.toList(_tmp);
            final StationStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __stationTypeConverter.toStationStatus(_tmp_1);
            final StoreStatus _tmpStoreStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStoreStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStoreStatus);
            }
            _tmpStoreStatus = __stationTypeConverter.toStoreStatus(_tmp_2);
            final int _tmpGeofenceRadius;
            _tmpGeofenceRadius = _cursor.getInt(_cursorIndexOfGeofenceRadius);
            final boolean _tmpIsOperating24Hours;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOperating24Hours);
            _tmpIsOperating24Hours = _tmp_3 != 0;
            final VendorType _tmpVendorType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVendorType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVendorType);
            }
            _tmpVendorType = __stationTypeConverter.toVendorType(_tmp_4);
            final List<StationFeature> _tmpFeatures;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFeatures);
            }
            _tmpFeatures = __stationTypeConverter.toStationFeatureList(_tmp_5);
            _result = new Station(_tmpId,_tmpName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpGeofenceLatitude,_tmpGeofenceLongitude,_tmpOperatingHours,_tmpStatus,_tmpStoreStatus,_tmpGeofenceRadius,_tmpIsOperating24Hours,_tmpVendorType,_tmpFeatures);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because the converter is created inside this class. The database builder therefore needs
  // no converter instance supplied for it.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
