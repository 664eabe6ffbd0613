package com.dorvobex.lite.data.local.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dorvobex.lite.data.dataclass.PaymentMethodType;
import com.dorvobex.lite.data.remote.responses.GetWalletBalanceResponse;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the PaymentMethod table. Each row is a payment method keyed by id. isUsed
 * marks the current method, and type is stored as the enum constant name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl extends PaymentMethodDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentMethod> __insertionAdapterOfPaymentMethod;

  // The converter is created locally, so getRequiredConverters has nothing to list. Balances and
  // limits pass through it as strings in both directions.
  private final PaymentTransactionTypeConverter __paymentTransactionTypeConverter = new PaymentTransactionTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentMethod;

  private final SharedSQLiteStatement __preparedStmtOfSetAllPaymentMethodsUnuse;

  private final SharedSQLiteStatement __preparedStmtOfSetCurrentPaymentMethod;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSetelWalletLimit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentMethodDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means inserting an id that already exists leaves the stored row unchanged and
        // raises no error. Changes to an existing method go through the update statements instead.
        return "INSERT OR IGNORE INTO `PaymentMethod` (`id`,`isUsed`,`balance`,`isBlocked`,`type`,`walletDailyLimit`,`isSubsidySupported`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PaymentMethod entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final int _tmp;
        // isUsed and isBlocked are stored as 1 or 0. Reads treat any non-zero value as true.
        _tmp = entity.isInUse() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final String _tmp_1;
        _tmp_1 = __paymentTransactionTypeConverter.bigDecimalToString(entity.getBalance());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = entity.isBlocked() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        // The type is stored as PaymentMethodType.name(). Renaming an enum constant leaves old
        // rows unreadable, because reads call valueOf.
        statement.bindString(5, __PaymentMethodType_enumToString(entity.getType()));
        final String _tmp_3;
        _tmp_3 = __paymentTransactionTypeConverter.bigDecimalToString(entity.getWalletLimit());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final Integer _tmp_4;
        // The Boolean has three states: null is stored as SQL NULL, and reads return null again
        // instead of false.
        final Boolean _tmp_5 = entity.isSubsidySupported();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement changes only balance and leaves isBlocked and isUsed as they are. A
        // missing id updates zero rows without error.
        final String _query = "UPDATE PaymentMethod SET balance = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE PaymentMethod SET balance = ?, isBlocked = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllPaymentMethodsUnuse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement has no WHERE clause and clears isUsed on every row. Run it before
        // setCurrentPaymentMethod so that at most one row ends up marked.
        final String _query = "UPDATE PaymentMethod SET isUsed = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetCurrentPaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id that matches no row leaves every method unmarked. getCurrentPaymentMethod then
        // returns null.
        final String _query = "UPDATE PaymentMethod SET isUsed = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSetelWalletLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement matches on type rather than id, so every row of that type gets the same
        // limit.
        final String _query = "UPDATE PaymentMethod SET walletDailyLimit = ? WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentMethod";
        return _query;
      }
    };
  }

  @Override
  public Object insertPaymentMethod(final PaymentMethod paymentMethod, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // On any exception the success mark is skipped, and endTransaction rolls back the insert.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethod.insert(paymentMethod);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected Object updateBalance(final String id, final BigDecimal balance, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance.acquire();
        // Binding happens before the transaction begins. Position 1 is the balance string, or NULL
        // when the converter returns null, and position 2 is the id.
        int _argIndex = 1;
        final String _tmp0 = __paymentTransactionTypeConverter.bigDecimalToString(balance);
        if (_tmp0 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp0);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateBalance.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePaymentMethod(final String id, final BigDecimal balance, final boolean isBlocked, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentMethod.acquire();
        int _argIndex = 1;
        final String _tmp0 = __paymentTransactionTypeConverter.bigDecimalToString(balance);
        if (_tmp0 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp0);
        }
        _argIndex = 2;
        // The flag is bound as 1 or 0 to match how inserts store isBlocked.
        final int _tmp1 = isBlocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp1);
        _argIndex = 3;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdatePaymentMethod.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setAllPaymentMethodsUnuse(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement goes back to the pool in the outer finally, even if the update or
        // the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllPaymentMethodsUnuse.acquire();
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
          __preparedStmtOfSetAllPaymentMethodsUnuse.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setCurrentPaymentMethod(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentPaymentMethod.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfSetCurrentPaymentMethod.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  protected Object updateSetelWalletLimit(final double limit, final PaymentMethodType type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSetelWalletLimit.acquire();
        int _argIndex = 1;
        // The limit is bound as a double, while inserts write walletDailyLimit through the
        // BigDecimal converter as a string.
        _stmt.bindDouble(_argIndex, limit);
        _argIndex = 2;
        final String _tmp1 = __PaymentMethodType_enumToString(type);
        if (_tmp1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp1);
        }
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
          __preparedStmtOfUpdateSetelWalletLimit.release(_stmt);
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
        // The statement is acquired outside the transaction and released in the outer finally,
        // even on failure.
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
  public Object deleteNonMatchingWallets(final PaymentMethodType type, final List<String> matchingIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list has one placeholder per id, so the statement is built for each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For three ids this builds DELETE FROM PaymentMethod WHERE type = ? AND id NOT IN
        // (?,?,?). The type binds at position 1 and the ids at positions 2 to 4.
        _stringBuilder.append("DELETE FROM PaymentMethod WHERE type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id NOT IN (");
        final int _inputSize = matchingIds.size();
        // With an empty list, SQLite treats NOT IN () as true, so every row of the given type is
        // deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __PaymentMethodType_enumToString(type));
        _argIndex = 2;
        for (String _item : matchingIds) {
          // A null id binds NULL. Under SQL rules, id NOT IN (..., NULL) is never true, so such a
          // call deletes no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUpdate(final PaymentMethod paymentMethod, final Continuation<? super Unit> $completion) {
    // Wrapping the inherited method in withTransaction makes all its DAO calls commit together or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodDao_Impl.super.insertUpdate(paymentMethod, __cont), $completion);
  }

  @Override
  public Object updateSetelWalletBalance(final GetWalletBalanceResponse wallet, final Continuation<? super Unit> $completion) {
    // The inherited body runs in one transaction, so other readers never see a partial balance
    // update.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodDao_Impl.super.updateSetelWalletBalance(wallet, __cont), $completion);
  }

  @Override
  public Object useSetelWallet(final PaymentMethodType type, final Continuation<? super Unit> $completion) {
    // The inherited body runs in one transaction, so the switch of the current method is applied
    // as a single unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodDao_Impl.super.useSetelWallet(type, __cont), $completion);
  }

  @Override
  public Flow<List<PaymentMethod>> getPaymentMethodsFlow() {
    final String _sql = "SELECT * FROM PaymentMethod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-queries and emits the full list after any write to PaymentMethod, including
    // writes from deleteNonMatchingWallets.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PaymentMethod"}, new Callable<List<PaymentMethod>>() {
      @Override
      @NonNull
      public List<PaymentMethod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWalletDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDailyLimit");
          final int _cursorIndexOfIsSubsidySupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidySupported");
          // The list is pre-sized to the row count. An empty table gives an empty list, not null.
          final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentMethod _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
            final BigDecimal _tmpBalance;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBalance);
            }
            _tmpBalance = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_1);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            final PaymentMethodType _tmpType;
            // The type column is read without a NULL check, and valueOf throws for any name that
            // is not a current PaymentMethodType constant.
            _tmpType = __PaymentMethodType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final BigDecimal _tmpWalletDailyLimit;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWalletDailyLimit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWalletDailyLimit);
            }
            _tmpWalletDailyLimit = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_3);
            final Boolean _tmpIsSubsidySupported;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSubsidySupported)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubsidySupported);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidySupported = null;
            } else {
              _tmpIsSubsidySupported = _tmp_4 != 0;
            }
            _item = new PaymentMethod(_tmpId,_tmpIsUsed,_tmpBalance,_tmpIsBlocked,_tmpType,_tmpWalletDailyLimit,_tmpIsSubsidySupported);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow re-runs this statement on each invalidation, so it is released only when the
      // Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getCurrentPaymentMethod(final Continuation<? super PaymentMethod> $completion) {
    // If more than one row has isUsed = 1, only the first row the cursor returns is mapped, and
    // the rest are ignored.
    final String _sql = "SELECT * FROM PaymentMethod WHERE isUsed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentMethod>() {
      @Override
      @Nullable
      public PaymentMethod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWalletDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDailyLimit");
          final int _cursorIndexOfIsSubsidySupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidySupported");
          final PaymentMethod _result;
          // When no row is marked as in use, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
            final BigDecimal _tmpBalance;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBalance);
            }
            _tmpBalance = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_1);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            final PaymentMethodType _tmpType;
            _tmpType = __PaymentMethodType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final BigDecimal _tmpWalletDailyLimit;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWalletDailyLimit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWalletDailyLimit);
            }
            _tmpWalletDailyLimit = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_3);
            final Boolean _tmpIsSubsidySupported;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSubsidySupported)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubsidySupported);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidySupported = null;
            } else {
              _tmpIsSubsidySupported = _tmp_4 != 0;
            }
            _result = new PaymentMethod(_tmpId,_tmpIsUsed,_tmpBalance,_tmpIsBlocked,_tmpType,_tmpWalletDailyLimit,_tmpIsSubsidySupported);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This read runs once, so the statement is released along with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<PaymentMethod> getCurrentPaymentMethodFlow() {
    final String _sql = "SELECT * FROM PaymentMethod WHERE isUsed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow emits the current method, or null, after every write to PaymentMethod, even when
    // the current method itself did not change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PaymentMethod"}, new Callable<PaymentMethod>() {
      @Override
      @Nullable
      public PaymentMethod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWalletDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDailyLimit");
          final int _cursorIndexOfIsSubsidySupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidySupported");
          final PaymentMethod _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
            final BigDecimal _tmpBalance;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBalance);
            }
            _tmpBalance = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_1);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            final PaymentMethodType _tmpType;
            _tmpType = __PaymentMethodType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final BigDecimal _tmpWalletDailyLimit;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWalletDailyLimit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWalletDailyLimit);
            }
            _tmpWalletDailyLimit = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_3);
            final Boolean _tmpIsSubsidySupported;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSubsidySupported)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubsidySupported);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidySupported = null;
            } else {
              _tmpIsSubsidySupported = _tmp_4 != 0;
            }
            _result = new PaymentMethod(_tmpId,_tmpIsUsed,_tmpBalance,_tmpIsBlocked,_tmpType,_tmpWalletDailyLimit,_tmpIsSubsidySupported);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getPaymentMethodById(final String paymentMethodId, final Continuation<? super PaymentMethod> $completion) {
    final String _sql = "SELECT * FROM PaymentMethod WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, outside the Callable. The statement is released after its single
    // run.
    _statement.bindString(_argIndex, paymentMethodId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentMethod>() {
      @Override
      @Nullable
      public PaymentMethod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWalletDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDailyLimit");
          final int _cursorIndexOfIsSubsidySupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidySupported");
          final PaymentMethod _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
            final BigDecimal _tmpBalance;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBalance);
            }
            _tmpBalance = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_1);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            final PaymentMethodType _tmpType;
            _tmpType = __PaymentMethodType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final BigDecimal _tmpWalletDailyLimit;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWalletDailyLimit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWalletDailyLimit);
            }
            _tmpWalletDailyLimit = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_3);
            final Boolean _tmpIsSubsidySupported;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSubsidySupported)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubsidySupported);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidySupported = null;
            } else {
              _tmpIsSubsidySupported = _tmp_4 != 0;
            }
            _result = new PaymentMethod(_tmpId,_tmpIsUsed,_tmpBalance,_tmpIsBlocked,_tmpType,_tmpWalletDailyLimit,_tmpIsSubsidySupported);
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

  @Override
  public Object getPaymentMethodByType(final PaymentMethodType type, final Continuation<? super PaymentMethod> $completion) {
    // When several rows share a type, only the first row the cursor returns is mapped.
    final String _sql = "SELECT * FROM PaymentMethod WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp0 = __PaymentMethodType_enumToString(type);
    if (_tmp0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp0);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentMethod>() {
      @Override
      @Nullable
      public PaymentMethod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWalletDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDailyLimit");
          final int _cursorIndexOfIsSubsidySupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidySupported");
          final PaymentMethod _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
            final BigDecimal _tmpBalance;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBalance);
            }
            _tmpBalance = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_1);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            final PaymentMethodType _tmpType;
            _tmpType = __PaymentMethodType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final BigDecimal _tmpWalletDailyLimit;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWalletDailyLimit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWalletDailyLimit);
            }
            _tmpWalletDailyLimit = __paymentTransactionTypeConverter.stringToBigDecimal(_tmp_3);
            final Boolean _tmpIsSubsidySupported;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSubsidySupported)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubsidySupported);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidySupported = null;
            } else {
              _tmpIsSubsidySupported = _tmp_4 != 0;
            }
            _result = new PaymentMethod(_tmpId,_tmpIsUsed,_tmpBalance,_tmpIsBlocked,_tmpType,_tmpWalletDailyLimit,_tmpIsSubsidySupported);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Uses the constant name, so stored values follow renames in code, not any display text.
  private String __PaymentMethodType_enumToString(@NonNull final PaymentMethodType _value) {
    return _value.name();
  }

  private PaymentMethodType __PaymentMethodType_stringToEnum(@NonNull final String _value) {
    // valueOf is exact and case-sensitive, and it throws IllegalArgumentException for an unknown
    // name.
    return PaymentMethodType.valueOf(_value);
  }
}
