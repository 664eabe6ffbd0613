/*
 * Keeps app maintenance status in a Room table. insertAll writes one MaintenanceState row with
 * INSERT OR REPLACE, and deleteAll empties the table. readMaintenanceFlow exposes the table as a
 * Flow that runs its query again whenever MaintenanceState changes, and each run maps only the
 * first row. The country column and thirteen boolean columns map directly, with each boolean
 * stored as 1 or 0. The announcement object goes through a MaintenanceTypeConverter as a string in
 * both directions. Both writes run in an explicit transaction through CoroutinesRoom.execute, and
 * the read yields null while the table is empty.
 */
package com.dorvobex.lite.data.local.database;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvobex.lite.data.dataclass.MaintenanceAnnouncement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class MaintenanceDao_Impl extends MaintenanceDao {
  /**
   * Database that runs every statement, transaction and invalidation-tracked query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper: createQuery supplies the SQL and bind fills its fifteen positional
   * parameters from one MaintenanceState.
   */
  private final EntityInsertionAdapter<MaintenanceState> __insertionAdapterOfMaintenanceState;

  /**
   * The insert binding and the flow's row mapping both use this one converter instance, so an
   * announcement is encoded and decoded by the same pair of methods.
   */
  private final MaintenanceTypeConverter __maintenanceTypeConverter = new MaintenanceTypeConverter();

  /**
   * Pooled DELETE statement that each caller must acquire and then release, as deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MaintenanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaintenanceState = new EntityInsertionAdapter<MaintenanceState>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, @Nullable MaintenanceState value) {
        // A null country is written as SQL NULL rather than passed to bindString.
        if (value.getCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCountry());
        }
        // Each flag is stored as INTEGER 1 or 0, so isPayments true binds 1 at index 3. Indexes
        // follow the column order in createQuery, so adding or moving a column means renumbering
        // both places.
        statement.bindLong(2, value.isEntireApp() ? 1L : 0L);
        statement.bindLong(3, value.isPayments() ? 1L : 0L);
        statement.bindLong(4, value.isRewards() ? 1L : 0L);
        statement.bindLong(5, value.isLoyalty() ? 1L : 0L);
        statement.bindLong(6, value.isCardTrend() ? 1L : 0L);
        statement.bindLong(7, value.isOrders() ? 1L : 0L);
        statement.bindLong(8, value.isPos() ? 1L : 0L);
        statement.bindLong(9, value.isVendorSapura() ? 1L : 0L);
        statement.bindLong(10, value.isVendorSentinel() ? 1L : 0L);
        statement.bindLong(11, value.isVendorSetel() ? 1L : 0L);
        statement.bindLong(12, value.isStations() ? 1L : 0L);
        statement.bindLong(13, value.isTopUpBank() ? 1L : 0L);
        statement.bindLong(14, value.isTopUpCard() ? 1L : 0L);
        final String _tmp;
        // The announcement is turned into text by the converter, and a null result is stored as
        // SQL NULL in column 15.
        _tmp = __maintenanceTypeConverter.fromMaintenanceAnnouncement(value.getAnnouncement());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts on a key or unique constraint get replaced instead
        // of raising a constraint error.
        return "INSERT OR REPLACE INTO `MaintenanceState` (`country`,`isEntireApp`,`isPayments`,`isRewards`,`isLoyalty`,`isCardTrend`,`isOrders`,`isPos`,`isVendorSapura`,`isVendorSentinel`,`isVendorSetel`,`isStations`,`isTopUpBank`,`isTopUpCard`,`announcement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MaintenanceState";
        return _query;
      }
    };
  }

  /**
   * Reports no converters that must be supplied from outside; this class creates its own
   * MaintenanceTypeConverter instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final MaintenanceState maintenanceState,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable on its transaction executor while the caller's
    // coroutine suspends. Unit.INSTANCE becomes the coroutine's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is wrapped in a transaction. If insert throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMaintenanceState.insert(maintenanceState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally
        // block. This returns it to the pool even when the delete or the commit throws.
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
    }, continuation);
  }

  @Override
  public Flow<MaintenanceState> readMaintenanceFlow() {
    // The query has no ORDER BY or LIMIT, so if several rows exist, which one moveToFirst returns
    // is up to SQLite.
    final String _sql = "SELECT * FROM MaintenanceState";
    // The query has no bind arguments, hence zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room's invalidation tracker which table's writes trigger a new
    // run of call(). The false flag means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"MaintenanceState"}, new Callable<MaintenanceState>() {
      @Override
      @Nullable
      public MaintenanceState call() throws Exception {
        // A fresh cursor is opened on each run of the flow, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if
          // the table lacks a named column, for example after a schema mismatch.
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIsEntireApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isEntireApp");
          final int _cursorIndexOfIsPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayments");
          final int _cursorIndexOfIsRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewards");
          final int _cursorIndexOfIsLoyalty = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoyalty");
          final int _cursorIndexOfIsCardTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardTrend");
          final int _cursorIndexOfIsOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrders");
          final int _cursorIndexOfIsPos = CursorUtil.getColumnIndexOrThrow(_cursor, "isPos");
          final int _cursorIndexOfIsVendorSapura = CursorUtil.getColumnIndexOrThrow(_cursor, "isVendorSapura");
          final int _cursorIndexOfIsVendorSentinel = CursorUtil.getColumnIndexOrThrow(_cursor, "isVendorSentinel");
          final int _cursorIndexOfIsVendorSetel = CursorUtil.getColumnIndexOrThrow(_cursor, "isVendorSetel");
          final int _cursorIndexOfIsStations = CursorUtil.getColumnIndexOrThrow(_cursor, "isStations");
          final int _cursorIndexOfIsTopUpBank = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopUpBank");
          final int _cursorIndexOfIsTopUpCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopUpCard");
          final int _cursorIndexOfAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement");
          final MaintenanceState _result;
          // An empty table skips the mapping and emits null, so collectors must handle a null
          // state.
          if (_cursor.moveToFirst()) {
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final boolean _tmpIsEntireApp;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEntireApp);
            // Any nonzero integer reads as true, so a stored 2 gives true just as 1 does.
            _tmpIsEntireApp = _tmp != 0;
            final boolean _tmpIsPayments;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPayments);
            _tmpIsPayments = _tmp_1 != 0;
            final boolean _tmpIsRewards;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRewards);
            _tmpIsRewards = _tmp_2 != 0;
            final boolean _tmpIsLoyalty;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLoyalty);
            _tmpIsLoyalty = _tmp_3 != 0;
            final boolean _tmpIsCardTrend;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCardTrend);
            _tmpIsCardTrend = _tmp_4 != 0;
            final boolean _tmpIsOrders;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsOrders);
            _tmpIsOrders = _tmp_5 != 0;
            final boolean _tmpIsPos;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPos);
            _tmpIsPos = _tmp_6 != 0;
            final boolean _tmpIsVendorSapura;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsVendorSapura);
            _tmpIsVendorSapura = _tmp_7 != 0;
            final boolean _tmpIsVendorSentinel;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsVendorSentinel);
            _tmpIsVendorSentinel = _tmp_8 != 0;
            final boolean _tmpIsVendorSetel;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsVendorSetel);
            _tmpIsVendorSetel = _tmp_9 != 0;
            final boolean _tmpIsStations;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsStations);
            _tmpIsStations = _tmp_10 != 0;
            final boolean _tmpIsTopUpBank;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsTopUpBank);
            _tmpIsTopUpBank = _tmp_11 != 0;
            final boolean _tmpIsTopUpCard;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsTopUpCard);
            _tmpIsTopUpCard = _tmp_12 != 0;
            final String _tmpAnnouncement;
            // The isNull check passes a NULL announcement column to the converter as null instead
            // of reading it as a string.
            if (_cursor.isNull(_cursorIndexOfAnnouncement)) {
              _tmpAnnouncement = null;
            } else {
              _tmpAnnouncement = _cursor.getString(_cursorIndexOfAnnouncement);
            }
            final MaintenanceAnnouncement _tmpAnnouncement_1;
            // Whatever the converter returns for the stored text, including a null input, becomes
            // the row's announcement.
            _tmpAnnouncement_1 = __maintenanceTypeConverter.toMaintenanceAnnouncement(_tmpAnnouncement);
            _result = new MaintenanceState(_tmpCountry,_tmpIsEntireApp,_tmpIsPayments,_tmpIsRewards,_tmpIsLoyalty,_tmpIsCardTrend,_tmpIsOrders,_tmpIsPos,_tmpIsVendorSapura,_tmpIsVendorSentinel,_tmpIsVendorSetel,_tmpIsStations,_tmpIsTopUpBank,_tmpIsTopUpCard,_tmpAnnouncement_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a missing column throws above.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object is reused for every run of the flow, so it goes back to Room's
        // pool only when this callable is finalized.
        _statement.release();
      }
    });
  }
}
