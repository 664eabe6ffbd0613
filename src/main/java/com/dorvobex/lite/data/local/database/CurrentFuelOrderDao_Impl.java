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
import com.dorvobex.lite.data.dataclass.FuelAmount;
import com.dorvobex.lite.data.dataclass.FuelOrderStatus;
import com.dorvobex.lite.data.dataclass.FuelType;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the CurrentFuelOrder table. Both reads use LIMIT 1, so callers see at most
 * one order, or null when the table is empty. Writes run inside a transaction on the write path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentFuelOrderDao_Impl extends CurrentFuelOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrentFuelOrder> __insertionAdapterOfCurrentFuelOrder;

  // This field is not final and stays null until first use. Only __fuelOrderTypeConverter() reads
  // or assigns it, so always go through that method.
  private FuelOrderTypeConverter __fuelOrderTypeConverter;

  private final EntityDeletionOrUpdateAdapter<CurrentFuelOrder> __updateAdapterOfCurrentFuelOrder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrentFuelOrderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentFuelOrder = new EntityInsertionAdapter<CurrentFuelOrder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means inserting an order whose id already exists deletes the old row and
        // writes the new one, instead of failing.
        return "INSERT OR REPLACE INTO `CurrentFuelOrder` (`id`,`orderId`,`pumpNumber`,`fuelAmount`,`fuelType`,`station`,`orderStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CurrentFuelOrder entity) {
        // The bind positions 1 to 7 follow the column list in createQuery. Reordering either one
        // without the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOrderId());
        }
        if (entity.getPumpNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPumpNumber());
        }
        final String _tmp;
        // If the converter returns null, SQL NULL is bound. The read path passes NULL back to the
        // converter as null.
        _tmp = __fuelOrderTypeConverter().fromFuelAmount(entity.getFuelAmount());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __fuelOrderTypeConverter().fromFuelType(entity.getFuelType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __fuelOrderTypeConverter().fromStation(entity.getStation());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __fuelOrderTypeConverter().fromFuelProgressStatus(entity.getOrderStatus());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfCurrentFuelOrder = new EntityDeletionOrUpdateAdapter<CurrentFuelOrder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. An entity whose id
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `CurrentFuelOrder` SET `id` = ?,`orderId` = ?,`pumpNumber` = ?,`fuelAmount` = ?,`fuelType` = ?,`station` = ?,`orderStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CurrentFuelOrder entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOrderId());
        }
        if (entity.getPumpNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPumpNumber());
        }
        final String _tmp;
        _tmp = __fuelOrderTypeConverter().fromFuelAmount(entity.getFuelAmount());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __fuelOrderTypeConverter().fromFuelType(entity.getFuelType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __fuelOrderTypeConverter().fromStation(entity.getStation());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __fuelOrderTypeConverter().fromFuelProgressStatus(entity.getOrderStatus());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        // The id is bound a second time, at position 8, for the WHERE clause. Updating an entity
        // with id 5 runs SET id = 5 ... WHERE id = 5, so this update never moves a row to another
        // key.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CurrentFuelOrder";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CurrentFuelOrder currentFuelOrder, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transactional call. The Callable runs off the caller's thread,
    // and the result resumes $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful runs only after the write returns. If the insert throws,
        // endTransaction rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCurrentFuelOrder.insert(currentFuelOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CurrentFuelOrder currentFuelOrder, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCurrentFuelOrder.handle(currentFuelOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired outside the transaction and released in the outer
        // finally. That way it returns to the pool even when the delete or the commit throws.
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

  @Override
  public Flow<CurrentFuelOrder> readCurrentFuelOrderFlow() {
    // The query is acquired once and re-run each time the flow re-queries. Any write to
    // CurrentFuelOrder triggers a new emission.
    final String _sql = "SELECT * FROM CurrentFuelOrder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CurrentFuelOrder"}, new Callable<CurrentFuelOrder>() {
      @Override
      @Nullable
      public CurrentFuelOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name and throws if the column is missing. The table
          // schema must keep these names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfPumpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pumpNumber");
          final int _cursorIndexOfFuelAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelAmount");
          final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelType");
          final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final CurrentFuelOrder _result;
          // An empty table yields null rather than throwing. The flow then emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read with getInt, so a NULL id would come back as 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpPumpNumber;
            if (_cursor.isNull(_cursorIndexOfPumpNumber)) {
              _tmpPumpNumber = null;
            } else {
              _tmpPumpNumber = _cursor.getString(_cursorIndexOfPumpNumber);
            }
            final FuelAmount _tmpFuelAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFuelAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFuelAmount);
            }
            _tmpFuelAmount = __fuelOrderTypeConverter().toFuelAmount(_tmp);
            final FuelType _tmpFuelType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFuelType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFuelType);
            }
            _tmpFuelType = __fuelOrderTypeConverter().toFuelType(_tmp_1);
            final Station _tmpStation;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStation);
            }
            _tmpStation = __fuelOrderTypeConverter().toStation(_tmp_2);
            final FuelOrderStatus _tmpOrderStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            _tmpOrderStatus = __fuelOrderTypeConverter().toFuelProgressStatus(_tmp_3);
            _result = new CurrentFuelOrder(_tmpId,_tmpOrderId,_tmpPumpNumber,_tmpFuelAmount,_tmpFuelType,_tmpStation,_tmpOrderStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is collected. Releasing it in call()
      // would break the later re-runs the flow depends on.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object readCurrentFuelOrder(final Continuation<? super CurrentFuelOrder> $completion) {
    final String _sql = "SELECT * FROM CurrentFuelOrder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrentFuelOrder>() {
      @Override
      @Nullable
      public CurrentFuelOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfPumpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pumpNumber");
          final int _cursorIndexOfFuelAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelAmount");
          final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelType");
          final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final CurrentFuelOrder _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpPumpNumber;
            if (_cursor.isNull(_cursorIndexOfPumpNumber)) {
              _tmpPumpNumber = null;
            } else {
              _tmpPumpNumber = _cursor.getString(_cursorIndexOfPumpNumber);
            }
            final FuelAmount _tmpFuelAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFuelAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFuelAmount);
            }
            _tmpFuelAmount = __fuelOrderTypeConverter().toFuelAmount(_tmp);
            final FuelType _tmpFuelType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFuelType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFuelType);
            }
            _tmpFuelType = __fuelOrderTypeConverter().toFuelType(_tmp_1);
            final Station _tmpStation;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStation);
            }
            _tmpStation = __fuelOrderTypeConverter().toStation(_tmp_2);
            final FuelOrderStatus _tmpOrderStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            _tmpOrderStatus = __fuelOrderTypeConverter().toFuelProgressStatus(_tmp_3);
            _result = new CurrentFuelOrder(_tmpId,_tmpOrderId,_tmpPumpNumber,_tmpFuelAmount,_tmpFuelType,_tmpStation,_tmpOrderStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot read runs the statement once, so the statement is released here, right
          // after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists FuelOrderTypeConverter because this DAO does not construct one itself and takes it
    // from the database.
    return Arrays.<Class<?>>asList(FuelOrderTypeConverter.class);
  }

  /**
   * The converter is supplied to the database builder (it is a provided type converter), so it is
   * taken from the database on first use.
   */
  private synchronized FuelOrderTypeConverter __fuelOrderTypeConverter() {
    // Being synchronized ensures that concurrent first calls from different worker threads fetch
    // and store a single instance.
    if (__fuelOrderTypeConverter == null) {
      __fuelOrderTypeConverter = __db.getTypeConverter(FuelOrderTypeConverter.class);
    }
    return __fuelOrderTypeConverter;
  }
}
