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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the LoyaltyCard table. Neither read has a LIMIT clause, yet each returns
 * only the first row, so any rows after the first are never surfaced.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoyaltyCardDao_Impl extends LoyaltyCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoyaltyCard> __insertionAdapterOfLoyaltyCard;

  // The converter is created directly here rather than taken from the database. That is why
  // getRequiredConverters returns an empty list.
  private final LoyaltyCardTypeConverter __loyaltyCardTypeConverter = new LoyaltyCardTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoyaltyCardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoyaltyCard = new EntityInsertionAdapter<LoyaltyCard>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means inserting a card whose id already exists replaces the stored card. This
        // is how an existing card gets updated, since the class has no update method.
        return "INSERT OR REPLACE INTO `LoyaltyCard` (`id`,`userId`,`cardNumber`,`pointsBalance`,`status`,`issuedBy`,`isPhysicalCard`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LoyaltyCard entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardNumber());
        }
        // pointsBalance is bound as a long but read back with getInt. A stored value outside the
        // int range would not round-trip.
        statement.bindLong(4, entity.getPointsBalance());
        final String _tmp;
        _tmp = __loyaltyCardTypeConverter.fromCardStatus(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __loyaltyCardTypeConverter.fromIssuedBy(entity.getIssuedBy());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final int _tmp_2;
        // The boolean is stored as 1 or 0. The read path treats any non-zero value as true.
        _tmp_2 = entity.isPhysicalCard() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LoyaltyCard";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LoyaltyCard loyaltyCard, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, no success mark is set, so endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLoyaltyCard.insert(loyaltyCard);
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
        // The statement is acquired before the transaction and released in the outer finally. It
        // returns to the pool even if the delete fails.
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
  public Object readLoyaltyCard(final Continuation<? super LoyaltyCard> $completion) {
    // With no WHERE or LIMIT clause, every row is read into the cursor, but only the first is
    // mapped.
    final String _sql = "SELECT * FROM LoyaltyCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this is a plain read, not a transaction. The signal cancels the query
    // if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LoyaltyCard>() {
      @Override
      @Nullable
      public LoyaltyCard call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfPointsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsBalance");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIssuedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedBy");
          final int _cursorIndexOfIsPhysicalCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhysicalCard");
          final LoyaltyCard _result;
          // An empty table gives null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final int _tmpPointsBalance;
            _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
            final LoyaltyCard.Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __loyaltyCardTypeConverter.toCardStatus(_tmp);
            final LoyaltyCard.IssuedBy _tmpIssuedBy;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIssuedBy)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIssuedBy);
            }
            _tmpIssuedBy = __loyaltyCardTypeConverter.toIssuedBy(_tmp_1);
            final boolean _tmpIsPhysicalCard;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhysicalCard);
            // For example, a stored 1 reads as true, and 0 or a NULL column reads as false.
            _tmpIsPhysicalCard = _tmp_2 != 0;
            _result = new LoyaltyCard(_tmpId,_tmpUserId,_tmpCardNumber,_tmpPointsBalance,_tmpStatus,_tmpIssuedBy,_tmpIsPhysicalCard);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot read, so the statement is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<LoyaltyCard> readLoyaltyCardFlow() {
    final String _sql = "SELECT * FROM LoyaltyCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs this query whenever the LoyaltyCard table is written, and emits the first
    // row or null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LoyaltyCard"}, new Callable<LoyaltyCard>() {
      @Override
      @Nullable
      public LoyaltyCard call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfPointsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsBalance");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIssuedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedBy");
          final int _cursorIndexOfIsPhysicalCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhysicalCard");
          final LoyaltyCard _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final int _tmpPointsBalance;
            _tmpPointsBalance = _cursor.getInt(_cursorIndexOfPointsBalance);
            final LoyaltyCard.Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __loyaltyCardTypeConverter.toCardStatus(_tmp);
            final LoyaltyCard.IssuedBy _tmpIssuedBy;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIssuedBy)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIssuedBy);
            }
            _tmpIssuedBy = __loyaltyCardTypeConverter.toIssuedBy(_tmp_1);
            final boolean _tmpIsPhysicalCard;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhysicalCard);
            _tmpIsPhysicalCard = _tmp_2 != 0;
            _result = new LoyaltyCard(_tmpId,_tmpUserId,_tmpCardNumber,_tmpPointsBalance,_tmpStatus,_tmpIssuedBy,_tmpIsPhysicalCard);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive each call() because the flow reuses it. It is released only
      // when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
