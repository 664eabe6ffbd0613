/*
 * Maps the Account entity to rows of the Account table. Whole-entity writes go through an
 * insertion adapter and an update adapter, and single-column writes go through cached shared
 * statements. Reads turn the first row into an Account. insert, update, deleteAll and readAccount
 * suspend through CoroutinesRoom.execute, the two setters block, and readAccountFlow re-queries
 * whenever the table changes. Every write runs between beginTransaction and endTransaction, so a
 * thrown exception rolls it back. Booleans are stored as 0/1 integers, nullable Booleans keep
 * NULL, and the shared converter handles accountState in both directions.
 */
package com.dorvobex.lite.data.local.database;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.dorvobex.lite.data.dataclass.AccountState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl extends AccountDao {
  // Database that every adapter and shared statement below is bound to; it also owns the
  // transactions opened by each write.
  private final RoomDatabase __db;

  // A single converter instance serves all reads and writes of accountState, turning the
  // AccountState value into the TEXT stored in the column and back.
  private final AccountTypeConverter __accountTypeConverter = new AccountTypeConverter();

  // Binds all nine columns for INSERT OR REPLACE. Because id is the primary key in the schema
  // built by the 1-to-2 migration, inserting an Account whose id already exists overwrites that
  // row instead of failing.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Binds the nine SET values and then the id again as a tenth parameter, so the row to change is
  // matched by the entity's own id.
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // Cached single-parameter statement: acquire hands out the compiled statement, and every caller
  // releases it in a finally block so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSafetyInfoAgreed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter indexes 1 to 9 follow the column order written in createQuery; changing one side
    // alone would store values in the wrong columns.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Account value) {
        // Nullable strings are bound as SQL NULL explicitly, so bindString is only ever given a
        // non-null value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhone());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        final int _tmp;
        // A primitive boolean is stored as INTEGER: true binds 1 and false binds 0.
        _tmp = value.getEmailVerified() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getFullName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFullName());
        }
        final String _tmp_1;
        // The converter's result may be null, and that case binds NULL instead of a string.
        _tmp_1 = __accountTypeConverter.fromAccountState(value.getAccountState());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isSafetyInfoAgreed() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final Integer _tmp_3;
        // eKYCed and isSubsidyUser are nullable Booleans, so they keep three states: null binds
        // NULL, TRUE binds 1 and FALSE binds 0. The reads below map them back the same way.
        final Boolean _tmp_4 = value.getEKYCed();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = value.isSubsidyUser();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
      }

      @Override
      protected String createQuery() {
        // The nine placeholders are filled by position in bind above.
        return "INSERT OR REPLACE INTO `Account` (`id`,`phone`,`email`,`emailVerified`,`fullName`,`accountState`,`isSafetyInfoAgreed`,`eKYCed`,`isSubsidyUser`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Account value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhone());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        final int _tmp;
        _tmp = value.getEmailVerified() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getFullName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFullName());
        }
        final String _tmp_1;
        _tmp_1 = __accountTypeConverter.fromAccountState(value.getAccountState());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isSafetyInfoAgreed() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final Integer _tmp_3;
        final Boolean _tmp_4 = value.getEKYCed();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = value.isSubsidyUser();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        // The tenth parameter feeds WHERE `id` = ? and repeats the value bound at index 1, so SET
        // id can never move a row to a new key. For example, an Account with id "a" rewrites only
        // the row whose id is "a"; if no such row exists, nothing changes.
        if (value.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getId());
        }
      }

      @Override
      protected String createQuery() {
        // REPLACE, as the DAO's @Update asks: a row clashing on a unique key is replaced rather
        // than failing the statement.
        return "UPDATE OR REPLACE `Account` SET `id` = ?,`phone` = ?,`email` = ?,`emailVerified` = ?,`fullName` = ?,`accountState` = ?,`isSafetyInfoAgreed` = ?,`eKYCed` = ?,`isSubsidyUser` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfUpdateAccountState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this writes accountState into every row of Account, not only the
        // one readAccount returns.
        final String _query = "UPDATE Account SET accountState = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSafetyInfoAgreed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Likewise sets isSafetyInfoAgreed on every row of the table.
        final String _query = "UPDATE Account SET isSafetyInfoAgreed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows, leaving the table itself in place.
        final String _query = "DELETE FROM Account";
        return _query;
      }
    };
  }

  // Empty because AccountTypeConverter is created directly in this class, so the database builder
  // does not have to supply a converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Account account, final Continuation<? super Unit> continuation) {
    // The second argument, true, routes the work through Room's transaction path. The caller
    // suspends until the insert commits or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccount.insert(account);
          // Only this call makes endTransaction commit. An exception skips it, so the
          // endTransaction in finally rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Account account, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one entity. If no row has its id, zero rows change and
          // no error is raised.
          __updateAdapterOfAccount.handle(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void updateAccountState(final AccountState state) {
    // Rejects a call made from inside a suspending transaction, because this blocking method would
    // not join that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountState.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __accountTypeConverter.fromAccountState(state);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The outer finally releases the shared statement even when the transaction throws, so later
    // calls can acquire it again.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAccountState.release(_stmt);
    }
  }

  @Override
  public void updateSafetyInfoAgreed(final boolean isAgreed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSafetyInfoAgreed.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true stores 1 and false stores 0, the same encoding the adapters use for this column.
    _tmp = isAgreed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSafetyInfoAgreed.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Unlike the two blocking setters, this suspends and uses the transaction path. The shared
    // statement is acquired inside the callable, on the thread that runs it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
  public Object readAccount(final Continuation<? super Account> continuation) {
    // LIMIT 1 with no ORDER BY: when several rows exist, SQLite decides which one comes back.
    final String _sql = "SELECT * FROM Account LIMIT 1";
    // Takes no bind arguments; the statement is released in the finally below after its single
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that does not go through the transaction path.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account>() {
      @Override
      @Nullable
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, and a
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAccountState = CursorUtil.getColumnIndexOrThrow(_cursor, "accountState");
          final int _cursorIndexOfIsSafetyInfoAgreed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSafetyInfoAgreed");
          final int _cursorIndexOfEKYCed = CursorUtil.getColumnIndexOrThrow(_cursor, "eKYCed");
          final int _cursorIndexOfSubsidyUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidyUser");
          final Account _result;
          // An empty table yields null rather than an exception, so callers receive a nullable
          // Account.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
            // Any nonzero stored value reads as true: 2 gives true and 0 gives false.
            _tmpEmailVerified = _tmp != 0;
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final AccountState _tmpAccountState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAccountState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAccountState);
            }
            // The converter is handed null when the column is NULL, so its own null handling
            // decides the resulting state.
            _tmpAccountState = __accountTypeConverter.toAccountState(_tmp_1);
            final boolean _tmpIsSafetyInfoAgreed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSafetyInfoAgreed);
            _tmpIsSafetyInfoAgreed = _tmp_2 != 0;
            final Boolean _tmpEKYCed;
            final Integer _tmp_3;
            // The isNull check keeps NULL apart from 0, so a missing value comes back as null
            // rather than false.
            if (_cursor.isNull(_cursorIndexOfEKYCed)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfEKYCed);
            }
            if (_tmp_3 == null) {
              _tmpEKYCed = null;
            } else {
              _tmpEKYCed = _tmp_3 != 0;
            }
            final Boolean _tmpIsSubsidyUser;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubsidyUser)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSubsidyUser);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidyUser = null;
            } else {
              _tmpIsSubsidyUser = _tmp_4 != 0;
            }
            // The nine values are passed by position, so their order must match the Account
            // constructor's parameters.
            _result = new Account(_tmpId,_tmpPhone,_tmpEmail,_tmpEmailVerified,_tmpFullName,_tmpAccountState,_tmpIsSafetyInfoAgreed,_tmpEKYCed,_tmpIsSubsidyUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and statement are both freed here because this query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Account> readAccountFlow() {
    final String _sql = "SELECT * FROM Account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable again each time it sees the Account table change, emitting a fresh
    // Account or null each time.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Account"}, new Callable<Account>() {
      @Override
      @Nullable
      public Account call() throws Exception {
        // Same row-to-Account mapping as in readAccount; a change to one copy must also be made in
        // the other.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAccountState = CursorUtil.getColumnIndexOrThrow(_cursor, "accountState");
          final int _cursorIndexOfIsSafetyInfoAgreed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSafetyInfoAgreed");
          final int _cursorIndexOfEKYCed = CursorUtil.getColumnIndexOrThrow(_cursor, "eKYCed");
          final int _cursorIndexOfSubsidyUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubsidyUser");
          final Account _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp != 0;
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final AccountState _tmpAccountState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAccountState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAccountState);
            }
            _tmpAccountState = __accountTypeConverter.toAccountState(_tmp_1);
            final boolean _tmpIsSafetyInfoAgreed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSafetyInfoAgreed);
            _tmpIsSafetyInfoAgreed = _tmp_2 != 0;
            final Boolean _tmpEKYCed;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEKYCed)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfEKYCed);
            }
            if (_tmp_3 == null) {
              _tmpEKYCed = null;
            } else {
              _tmpEKYCed = _tmp_3 != 0;
            }
            final Boolean _tmpIsSubsidyUser;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubsidyUser)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSubsidyUser);
            }
            if (_tmp_4 == null) {
              _tmpIsSubsidyUser = null;
            } else {
              _tmpIsSubsidyUser = _tmp_4 != 0;
            }
            _result = new Account(_tmpId,_tmpPhone,_tmpEmail,_tmpEmailVerified,_tmpFullName,_tmpAccountState,_tmpIsSafetyInfoAgreed,_tmpEKYCed,_tmpIsSubsidyUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is kept because the callable runs again
          // after every table change.
          _cursor.close();
        }
      }

      // Releases the statement only once this callable is garbage-collected, after the flow can no
      // longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
