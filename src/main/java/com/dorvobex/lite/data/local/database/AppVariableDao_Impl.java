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
import com.dorvobex.lite.data.dataclass.AppVariable;
import com.dorvobex.lite.data.dataclass.AppVariableContent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppVariableDao_Impl extends AppVariableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppVariable> __insertionAdapterOfAppVariable;

  private final AppVariableTypeConverter __appVariableTypeConverter = new AppVariableTypeConverter();

  private final EntityDeletionOrUpdateAdapter<AppVariable> __deletionAdapterOfAppVariable;

  private final EntityDeletionOrUpdateAdapter<AppVariable> __updateAdapterOfAppVariable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppVariableDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppVariable = new EntityInsertionAdapter<AppVariable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row whose key already exists is replaced rather than rejected, so insert doubles as
        // upsert.
        return "INSERT OR REPLACE INTO `AppVariable` (`variableKey`,`appVariableContent`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AppVariable entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        final String _tmp;
        _tmp = __appVariableTypeConverter.toString(entity.getAppVariableContent());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfAppVariable = new EntityDeletionOrUpdateAdapter<AppVariable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `AppVariable` WHERE `variableKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AppVariable entity) {
        // A null key binds NULL. Since `variableKey = NULL` is never true in SQL, deleting an
        // entity with a null key removes no rows.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfAppVariable = new EntityDeletionOrUpdateAdapter<AppVariable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key is bound both as the new value and in the WHERE clause, so an update can never
        // rename a row. It only replaces the content of the row with the same key, and it changes
        // nothing if no such row exists.
        return "UPDATE OR REPLACE `AppVariable` SET `variableKey` = ?,`appVariableContent` = ? WHERE `variableKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AppVariable entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        final String _tmp;
        _tmp = __appVariableTypeConverter.toString(entity.getAppVariableContent());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AppVariable";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AppVariable appVariable) {
    // Blocking writes must not run inside a suspending transaction. This check throws instead of
    // letting that happen.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAppVariable.insertAndReturnId(appVariable);
      // This is reached only when the insert did not throw. Otherwise endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AppVariable> appVariables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction. If any row fails, none of them are kept.
      __insertionAdapterOfAppVariable.insert(appVariables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AppVariable appVariable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppVariable.handle(appVariable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppVariable appVariable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppVariable.handle(appVariable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
      // The shared statement is released in the outer finally, so it is returned for reuse even
      // when the transaction fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<AppVariable>> readAppVariables() {
    final String _sql = "SELECT * FROM AppVariable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to the AppVariable table re-runs the query and emits a fresh list, even if the
    // rows read are unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AppVariable"}, new Callable<List<AppVariable>>() {
      @Override
      @NonNull
      public List<AppVariable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVariableKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variableKey");
          final int _cursorIndexOfAppVariableContent = CursorUtil.getColumnIndexOrThrow(_cursor, "appVariableContent");
          // The list is sized to the row count up front. It is empty, not null, when the table has
          // no rows.
          final List<AppVariable> _result = new ArrayList<AppVariable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppVariable _item;
            final String _tmpVariableKey;
            if (_cursor.isNull(_cursorIndexOfVariableKey)) {
              _tmpVariableKey = null;
            } else {
              _tmpVariableKey = _cursor.getString(_cursorIndexOfVariableKey);
            }
            final AppVariableContent _tmpAppVariableContent;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAppVariableContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppVariableContent);
            }
            // A NULL column reaches the converter as null. What it builds from null is decided by
            // the converter.
            _tmpAppVariableContent = __appVariableTypeConverter.toContent(_tmp);
            _item = new AppVariable(_tmpVariableKey,_tmpAppVariableContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is collected, not after each call. The flow
      // re-runs call() every time the table changes, so it must reuse the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<AppVariable> readAppVariableFlow(final String key) {
    final String _sql = "SELECT * FROM AppVariable WHERE variableKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AppVariable"}, new Callable<AppVariable>() {
      @Override
      @Nullable
      public AppVariable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVariableKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variableKey");
          final int _cursorIndexOfAppVariableContent = CursorUtil.getColumnIndexOrThrow(_cursor, "appVariableContent");
          final AppVariable _result;
          // Only the first matching row is read. With no match, the flow emits null rather than
          // completing or throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpVariableKey;
            if (_cursor.isNull(_cursorIndexOfVariableKey)) {
              _tmpVariableKey = null;
            } else {
              _tmpVariableKey = _cursor.getString(_cursorIndexOfVariableKey);
            }
            final AppVariableContent _tmpAppVariableContent;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAppVariableContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppVariableContent);
            }
            _tmpAppVariableContent = __appVariableTypeConverter.toContent(_tmp);
            _result = new AppVariable(_tmpVariableKey,_tmpAppVariableContent);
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
  public Object getAll(final Continuation<? super List<AppVariable>> $completion) {
    final String _sql = "SELECT * FROM AppVariable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the query while it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppVariable>>() {
      @Override
      @NonNull
      public List<AppVariable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVariableKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variableKey");
          final int _cursorIndexOfAppVariableContent = CursorUtil.getColumnIndexOrThrow(_cursor, "appVariableContent");
          final List<AppVariable> _result = new ArrayList<AppVariable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppVariable _item;
            final String _tmpVariableKey;
            if (_cursor.isNull(_cursorIndexOfVariableKey)) {
              _tmpVariableKey = null;
            } else {
              _tmpVariableKey = _cursor.getString(_cursorIndexOfVariableKey);
            }
            final AppVariableContent _tmpAppVariableContent;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAppVariableContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppVariableContent);
            }
            _tmpAppVariableContent = __appVariableTypeConverter.toContent(_tmp);
            _item = new AppVariable(_tmpVariableKey,_tmpAppVariableContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs exactly once, so it is released right after reading. Compare the flows
          // above, which keep theirs alive.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The only converter is created directly in this class, so nothing has to be supplied by the
    // database builder.
    return Collections.emptyList();
  }
}
