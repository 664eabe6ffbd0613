/*
 * Stores and reads PointHistory rows in SQLite through Room. insert and insertAll write with
 * INSERT OR REPLACE inside a write transaction, handed to CoroutinesRoom.execute so the Kotlin
 * caller suspends until it finishes. deleteAll empties the table with a reusable prepared
 * statement. getAllPagingSource returns a paging source that reads the table newest first, one
 * page at a time, and rebuilds each row into an object. The same two converter instances serve the
 * write binding and the read mapping, so the stored column encodings and the column order must
 * agree on both sides.
 */
package com.dorvobex.lite.data.local.database;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract PointHistoryDao; a single instance keeps one insertion adapter and one
 * delete statement for its whole life, both tied to the database given to the constructor.
 */
@SuppressWarnings("unchecked")
public final class PointHistoryDao_Impl extends PointHistoryDao {
  /**
   * Every operation runs against this database; the adapter and the shared statement also receive
   * it so they compile their SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert and insertAll, so each write is INSERT OR REPLACE: a row that breaks a
   * primary or unique key replaces the stored row instead of failing the call.
   */
  private final EntityInsertionAdapter<PointHistory> __insertionAdapterOfPointHistory;

  /**
   * Turns status, issuedBy, type, extraInfo and bonusTransaction into TEXT values and back; bind
   * uses the from* side and convertRows uses the to* side.
   */
  private final PointHistoryTypeConverter __pointHistoryTypeConverter = new PointHistoryTypeConverter();

  /**
   * Turns createdAt and updatedAt into nullable Long values for INTEGER columns and back into Date
   * on read.
   */
  private final PaymentTransactionTypeConverter __paymentTransactionTypeConverter = new PaymentTransactionTypeConverter();

  /**
   * Holds the DELETE statement; each acquire must be matched by a release so the compiled
   * statement can be used again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointHistory = new EntityInsertionAdapter<PointHistory>(__db) {
      @Override
      protected String createQuery() {
        // The position of a column in this list is its placeholder index in bind, 1 through 17: id
        // is 1, amount is 7, referenceId is 17. Adding or moving a column means renumbering every
        // bind call below.
        return "INSERT OR REPLACE INTO `PointHistory` (`id`,`title`,`senderCardNumber`,`receiverCardNumber`,`senderBalance`,`receiverBalance`,`amount`,`deductedPoints`,`status`,`issuedBy`,`type`,`extraInfo`,`bonusTransaction`,`merchantName`,`createdAt`,`updatedAt`,`referenceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, @Nullable PointHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSenderCardNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenderCardNumber());
        }
        if (value.getReceiverCardNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiverCardNumber());
        }
        if (value.getSenderBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSenderBalance());
        }
        if (value.getReceiverBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReceiverBalance());
        }
        // amount is a primitive with no null branch, so this column always gets a number.
        stmt.bindLong(7, value.getAmount());
        if (value.getDeductedPoints() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDeductedPoints());
        }
        // A status is written as whatever string fromStatus gives; toStatus in convertRows must
        // accept that same string when the row is read back.
        final String _tmp = __pointHistoryTypeConverter.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = __pointHistoryTypeConverter.fromIssuedBy(value.getIssuedBy());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __pointHistoryTypeConverter.fromType(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __pointHistoryTypeConverter.fromExtraInfo(value.getExtraInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __pointHistoryTypeConverter.fromBonusTransaction(value.getBonusTransaction());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getMerchantName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMerchantName());
        }
        // The Long from fromDate is the value stored and sorted on by getAllPagingSource, so
        // changing its encoding changes the list order.
        final Long _tmp_5 = __paymentTransactionTypeConverter.fromDate(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        final Long _tmp_6 = __paymentTransactionTypeConverter.fromDate(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReferenceId());
        }
      }
    };
    // Has no WHERE clause, so running it removes every PointHistory row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PointHistory";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PointHistory pointHistory, final Continuation<? super Unit> continuation) {
    // The true argument marks the work as transactional for CoroutinesRoom; the callable still
    // opens its own transaction around the write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns. If it throws,
        // endTransaction in finally closes the transaction without it, and the write is rolled
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPointHistory.insert(pointHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<PointHistory> pointHistory,
      final Continuation<? super Unit> continuation) {
    // Same pattern as insert, but the whole list goes through one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs the statement once per element. If the third of five rows
          // fails, the two written before it are rolled back too. An empty list commits an empty
          // transaction.
          __insertionAdapterOfPointHistory.insert(pointHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released in the outer finally, so it
        // is returned even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows that executeUpdateDelete returns is discarded; callers get
            // only Unit.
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
  public PagingSource<Integer, PointHistory> getAllPagingSource() {
    // Newest createdAt comes first. SQLite treats NULL as smaller than any value, so rows whose
    // createdAt is NULL come last in this descending order.
    final String _sql = "SELECT * From PointHistory ORDER BY createdAt DESC";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name lets the paging source watch PointHistory and invalidate itself when the
    // table changes, so insert, insertAll and deleteAll lead to a fresh load. Each page is read by
    // wrapping this query with LIMIT and OFFSET.
    return new LimitOffsetPagingSource<PointHistory>(_statement, __db, "PointHistory") {
      @Override
      protected List<PointHistory> convertRows(Cursor cursor) {
        // Column indexes are looked up by name once per page, not by position. A missing column
        // throws here instead of producing wrong fields.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfSenderCardNumber = CursorUtil.getColumnIndexOrThrow(cursor, "senderCardNumber");
        final int _cursorIndexOfReceiverCardNumber = CursorUtil.getColumnIndexOrThrow(cursor, "receiverCardNumber");
        final int _cursorIndexOfSenderBalance = CursorUtil.getColumnIndexOrThrow(cursor, "senderBalance");
        final int _cursorIndexOfReceiverBalance = CursorUtil.getColumnIndexOrThrow(cursor, "receiverBalance");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfDeductedPoints = CursorUtil.getColumnIndexOrThrow(cursor, "deductedPoints");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIssuedBy = CursorUtil.getColumnIndexOrThrow(cursor, "issuedBy");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extraInfo");
        final int _cursorIndexOfBonusTransaction = CursorUtil.getColumnIndexOrThrow(cursor, "bonusTransaction");
        final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
        // Sized to the page's row count so the list does not grow while it is filled.
        final List<PointHistory> _result = new ArrayList<PointHistory>(cursor.getCount());
        // The cursor starts before its first row, so the first moveToNext reaches row one, and the
        // loop stops after the last row.
        while(cursor.moveToNext()) {
          final PointHistory _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpSenderCardNumber;
          if (cursor.isNull(_cursorIndexOfSenderCardNumber)) {
            _tmpSenderCardNumber = null;
          } else {
            _tmpSenderCardNumber = cursor.getString(_cursorIndexOfSenderCardNumber);
          }
          final String _tmpReceiverCardNumber;
          if (cursor.isNull(_cursorIndexOfReceiverCardNumber)) {
            _tmpReceiverCardNumber = null;
          } else {
            _tmpReceiverCardNumber = cursor.getString(_cursorIndexOfReceiverCardNumber);
          }
          // Balances are read back as Integer, while bind writes them with bindLong.
          final Integer _tmpSenderBalance;
          if (cursor.isNull(_cursorIndexOfSenderBalance)) {
            _tmpSenderBalance = null;
          } else {
            _tmpSenderBalance = cursor.getInt(_cursorIndexOfSenderBalance);
          }
          final Integer _tmpReceiverBalance;
          if (cursor.isNull(_cursorIndexOfReceiverBalance)) {
            _tmpReceiverBalance = null;
          } else {
            _tmpReceiverBalance = cursor.getInt(_cursorIndexOfReceiverBalance);
          }
          // Read without an isNull check, matching the bind side, which always writes amount.
          final int _tmpAmount;
          _tmpAmount = cursor.getInt(_cursorIndexOfAmount);
          final Integer _tmpDeductedPoints;
          if (cursor.isNull(_cursorIndexOfDeductedPoints)) {
            _tmpDeductedPoints = null;
          } else {
            _tmpDeductedPoints = cursor.getInt(_cursorIndexOfDeductedPoints);
          }
          // Each converted column is read as a nullable string first; the converter gets null for
          // a NULL column and decides what that becomes.
          final PointHistory.Status _tmpStatus;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStatus);
          }
          _tmpStatus = __pointHistoryTypeConverter.toStatus(_tmp);
          final PointHistory.IssuedBy _tmpIssuedBy;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfIssuedBy)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfIssuedBy);
          }
          _tmpIssuedBy = __pointHistoryTypeConverter.toIssuedBy(_tmp_1);
          final PointHistory.Type _tmpType;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfType);
          }
          _tmpType = __pointHistoryTypeConverter.toType(_tmp_2);
          final ExtraInfo _tmpExtraInfo;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfExtraInfo)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfExtraInfo);
          }
          _tmpExtraInfo = __pointHistoryTypeConverter.toExtraInfo(_tmp_3);
          final BonusTransaction _tmpBonusTransaction;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfBonusTransaction)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfBonusTransaction);
          }
          _tmpBonusTransaction = __pointHistoryTypeConverter.toBonusTransaction(_tmp_4);
          final String _tmpMerchantName;
          if (cursor.isNull(_cursorIndexOfMerchantName)) {
            _tmpMerchantName = null;
          } else {
            _tmpMerchantName = cursor.getString(_cursorIndexOfMerchantName);
          }
          // createdAt and updatedAt are read as nullable Long values and passed to toDate, the
          // inverse of the fromDate call used in bind.
          final Date _tmpCreatedAt;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = __paymentTransactionTypeConverter.toDate(_tmp_5);
          final Date _tmpUpdatedAt;
          final Long _tmp_6;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = __paymentTransactionTypeConverter.toDate(_tmp_6);
          final String _tmpReferenceId;
          if (cursor.isNull(_cursorIndexOfReferenceId)) {
            _tmpReferenceId = null;
          } else {
            _tmpReferenceId = cursor.getString(_cursorIndexOfReferenceId);
          }
          // The arguments follow the constructor's parameter order, which matches the column
          // order; two String or two Integer fields swapped here would still compile but load the
          // wrong values.
          _item = new PointHistory(_tmpId,_tmpTitle,_tmpSenderCardNumber,_tmpReceiverCardNumber,_tmpSenderBalance,_tmpReceiverBalance,_tmpAmount,_tmpDeductedPoints,_tmpStatus,_tmpIssuedBy,_tmpType,_tmpExtraInfo,_tmpBonusTransaction,_tmpMerchantName,_tmpCreatedAt,_tmpUpdatedAt,_tmpReferenceId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Returns an immutable empty list of converter classes for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
