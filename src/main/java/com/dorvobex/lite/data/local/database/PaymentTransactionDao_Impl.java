/*
 * Stores payment transactions in a Room table and pages through them newest first. insertAll
 * writes a whole list in one transaction using INSERT OR REPLACE, and deleteAll empties the table.
 * getAllPagingSource returns a LimitOffsetPagingSource whose convertRows turns each page's cursor
 * into PaymentTransaction objects. One PaymentTransactionTypeConverter handles amounts, wallet
 * balances, type, subtype, reference type, status, metadata and flags as text, and dates as longs,
 * on both write and read. Parameter indexes in bind must match the column list in createQuery, and
 * the argument order in convertRows must match PaymentTransaction's constructor.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.room.paging.LimitOffsetPagingSource;

@SuppressWarnings("unchecked")
public final class PaymentTransactionDao_Impl extends PaymentTransactionDao {
  /**
   * Database that runs the insert, the delete and the paged query, and tracks changes to the
   * table.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper that binds twenty positional parameters from one PaymentTransaction. It is
   * reused for every element of a list insert.
   */
  private final EntityInsertionAdapter<PaymentTransaction> __insertionAdapterOfPaymentTransaction;

  /**
   * A single converter instance serves both bind and convertRows, so each field is encoded and
   * decoded by a matching pair of methods.
   */
  private final PaymentTransactionTypeConverter __paymentTransactionTypeConverter = new PaymentTransactionTypeConverter();

  /**
   * Pooled DELETE statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentTransaction = new EntityInsertionAdapter<PaymentTransaction>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, @Nullable PaymentTransaction value) {
        // Nullable string fields go to bindNull when absent rather than to bindString; the same
        // pattern repeats for orderId, referenceId and the other plain strings.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOrderId());
        }
        if (value.getReferenceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReferenceId());
        }
        final String _tmp;
        // The amount is converted to text by the converter, and a null result is stored as SQL
        // NULL in column 4. walletBalance at index 8 follows the same path.
        _tmp = __paymentTransactionTypeConverter.bigDecimalToString(value.getAmount());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (value.getStationName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getStationName());
        }
        final String _tmp_1;
        // Type, subtype, reference type and status are each turned into strings by their own
        // converter method before binding.
        _tmp_1 = __paymentTransactionTypeConverter.fromType(value.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __paymentTransactionTypeConverter.fromSubtype(value.getSubType());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __paymentTransactionTypeConverter.bigDecimalToString(value.getWalletBalance());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __paymentTransactionTypeConverter.fromReferenceType(value.getReferenceType());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __paymentTransactionTypeConverter.fromStatus(value.getStatus());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        final Long _tmp_6;
        // createdAt is converted to a Long and bound with bindLong, so the ORDER BY createdAt in
        // getAllPagingSource compares integers rather than text.
        _tmp_6 = __paymentTransactionTypeConverter.fromDate(value.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_6);
        }
        if (value.getPaymentMethod() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPaymentMethod());
        }
        if (value.getLabelMessage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLabelMessage());
        }
        final String _tmp_7;
        // Metadata and flags objects are serialized to strings; either one may be stored as NULL
        // when the converter returns null.
        _tmp_7 = __paymentTransactionTypeConverter.fromMetaData(value.getMetaData());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __paymentTransactionTypeConverter.fromFlags(value.getFlags());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final Long _tmp_9;
        _tmp_9 = __paymentTransactionTypeConverter.fromDate(value.getExpiryDate());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        if (value.getCircleId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getCircleId());
        }
        if (value.getCircleOwnerId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getCircleOwnerId());
        }
        final int _tmp_10;
        // isMesra is a primitive boolean, so it is always bound as 1 or 0 and never as NULL.
        _tmp_10 = value.isMesra() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        if (value.getMerchantName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getMerchantName());
        }
      }

      @Override
      protected String createQuery() {
        // Re-inserting a transaction that conflicts on a key or unique constraint replaces the
        // stored row, so refreshing a list from the server does not fail on duplicates.
        return "INSERT OR REPLACE INTO `PaymentTransaction` (`id`,`orderId`,`referenceId`,`amount`,`stationName`,`type`,`subType`,`walletBalance`,`referenceType`,`status`,`createdAt`,`paymentMethod`,`labelMessage`,`metaData`,`flags`,`expiryDate`,`circleId`,`circleOwnerId`,`isMesra`,`merchantName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentTransaction";
        return _query;
      }
    };
  }

  /**
   * Reports no converters that must be supplied from outside; the converter is created as a field
   * here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<PaymentTransaction> paymentTransaction,
      Continuation<? super Unit> continuation) {
    // The true flag runs the callable on Room's transaction executor while the caller suspends
    // until the batch finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert on a list binds and executes the statement once per element inside the one
          // transaction. A failure on any element rolls back the whole list, and an empty list
          // commits nothing.
          __insertionAdapterOfPaymentTransaction.insert(paymentTransaction);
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
        // The statement is acquired outside the transaction and released in the outer finally
        // block, so it returns to the pool even if the delete fails.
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
  public PagingSource<Integer, PaymentTransaction> getAllPagingSource() {
    // Newest rows come first. SQLite treats NULL as smaller than any value, so rows with a NULL
    // createdAt sort last under DESC.
    final String _sql = "SELECT * From PaymentTransaction ORDER BY createdAt DESC";
    // The query has no bind arguments; the paging source adds its own limit and offset for each
    // page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each load runs this query with a LIMIT and OFFSET taken from the load size and page key, for
    // example load size 20 at key 40 reads rows 40 to 59. A write to PaymentTransaction
    // invalidates the source so paging restarts.
    return new LimitOffsetPagingSource<PaymentTransaction>(_statement, __db, "PaymentTransaction") {
      @Override
      protected List<PaymentTransaction> convertRows(Cursor cursor) {
        // Column positions are resolved by name for each page. A column missing from the table
        // throws here before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
        final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(cursor, "stationName");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
        final int _cursorIndexOfWalletBalance = CursorUtil.getColumnIndexOrThrow(cursor, "walletBalance");
        final int _cursorIndexOfReferenceType = CursorUtil.getColumnIndexOrThrow(cursor, "referenceType");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(cursor, "paymentMethod");
        final int _cursorIndexOfLabelMessage = CursorUtil.getColumnIndexOrThrow(cursor, "labelMessage");
        final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(cursor, "metaData");
        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
        final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
        final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
        final int _cursorIndexOfCircleOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "circleOwnerId");
        final int _cursorIndexOfIsMesra = CursorUtil.getColumnIndexOrThrow(cursor, "isMesra");
        final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
        // The list is presized to the page's row count so the loop adds items without resizing.
        final List<PaymentTransaction> _result = new ArrayList<PaymentTransaction>(cursor.getCount());
        // Starting from before the first row, moveToNext visits each row exactly once; an empty
        // page yields an empty list.
        while(cursor.moveToNext()) {
          final PaymentTransaction _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpOrderId;
          if (cursor.isNull(_cursorIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
          }
          final String _tmpReferenceId;
          if (cursor.isNull(_cursorIndexOfReferenceId)) {
            _tmpReferenceId = null;
          } else {
            _tmpReferenceId = cursor.getString(_cursorIndexOfReferenceId);
          }
          final BigDecimal _tmpAmount;
          final String _tmp;
          // A NULL amount reaches stringToBigDecimal as null, and the converter's result for null
          // becomes the amount.
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAmount);
          }
          _tmpAmount = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp);
          final String _tmpStationName;
          if (cursor.isNull(_cursorIndexOfStationName)) {
            _tmpStationName = null;
          } else {
            _tmpStationName = cursor.getString(_cursorIndexOfStationName);
          }
          final PaymentTransaction.Type _tmpType;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfType);
          }
          // The stored type string is decoded by toType. Subtype, reference type and status below
          // each use their own matching to-method.
          _tmpType = __paymentTransactionTypeConverter.toType(_tmp_1);
          final PaymentTransaction.SubType _tmpSubType;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfSubType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfSubType);
          }
          _tmpSubType = __paymentTransactionTypeConverter.toSubType(_tmp_2);
          final BigDecimal _tmpWalletBalance;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfWalletBalance)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfWalletBalance);
          }
          _tmpWalletBalance = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_3);
          final PaymentTransaction.ReferenceType _tmpReferenceType;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfReferenceType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfReferenceType);
          }
          _tmpReferenceType = __paymentTransactionTypeConverter.toReferenceType(_tmp_4);
          final PaymentTransaction.Status _tmpStatus;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfStatus);
          }
          _tmpStatus = __paymentTransactionTypeConverter.toStatus(_tmp_5);
          final Date _tmpCreatedAt;
          final Long _tmp_6;
          // The isNull check keeps a NULL createdAt distinct from a stored number, so toDate
          // receives null instead of a long. expiryDate follows the same rule.
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = __paymentTransactionTypeConverter.toDate(_tmp_6);
          final String _tmpPaymentMethod;
          if (cursor.isNull(_cursorIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null;
          } else {
            _tmpPaymentMethod = cursor.getString(_cursorIndexOfPaymentMethod);
          }
          final String _tmpLabelMessage;
          if (cursor.isNull(_cursorIndexOfLabelMessage)) {
            _tmpLabelMessage = null;
          } else {
            _tmpLabelMessage = cursor.getString(_cursorIndexOfLabelMessage);
          }
          final PaymentTransaction.MetaData _tmpMetaData;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfMetaData)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfMetaData);
          }
          // The metadata text is rebuilt into a PaymentTransaction.MetaData by the converter;
          // flags are decoded the same way just below.
          _tmpMetaData = __paymentTransactionTypeConverter.toMetaData(_tmp_7);
          final PaymentTransaction.Flags _tmpFlags;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfFlags)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfFlags);
          }
          _tmpFlags = __paymentTransactionTypeConverter.toFlags(_tmp_8);
          final Date _tmpExpiryDate;
          final Long _tmp_9;
          if (cursor.isNull(_cursorIndexOfExpiryDate)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getLong(_cursorIndexOfExpiryDate);
          }
          _tmpExpiryDate = __paymentTransactionTypeConverter.toDate(_tmp_9);
          final String _tmpCircleId;
          if (cursor.isNull(_cursorIndexOfCircleId)) {
            _tmpCircleId = null;
          } else {
            _tmpCircleId = cursor.getString(_cursorIndexOfCircleId);
          }
          final String _tmpCircleOwnerId;
          if (cursor.isNull(_cursorIndexOfCircleOwnerId)) {
            _tmpCircleOwnerId = null;
          } else {
            _tmpCircleOwnerId = cursor.getString(_cursorIndexOfCircleOwnerId);
          }
          final boolean _tmpIsMesra;
          final int _tmp_10;
          // No null check is needed for isMesra because it was always written as 1 or 0; any
          // nonzero value reads as true.
          _tmp_10 = cursor.getInt(_cursorIndexOfIsMesra);
          _tmpIsMesra = _tmp_10 != 0;
          final String _tmpMerchantName;
          if (cursor.isNull(_cursorIndexOfMerchantName)) {
            _tmpMerchantName = null;
          } else {
            _tmpMerchantName = cursor.getString(_cursorIndexOfMerchantName);
          }
          // Arguments must follow the constructor's parameter order. Swapping two String columns
          // such as id and orderId would still compile but would silently exchange their values.
          _item = new PaymentTransaction(_tmpId,_tmpOrderId,_tmpReferenceId,_tmpAmount,_tmpStationName,_tmpType,_tmpSubType,_tmpWalletBalance,_tmpReferenceType,_tmpStatus,_tmpCreatedAt,_tmpPaymentMethod,_tmpLabelMessage,_tmpMetaData,_tmpFlags,_tmpExpiryDate,_tmpCircleId,_tmpCircleOwnerId,_tmpIsMesra,_tmpMerchantName);
          _result.add(_item);
        }
        // The result holds one object per cursor row, in the createdAt DESC order of the page.
        return _result;
      }
    };
  }
}
