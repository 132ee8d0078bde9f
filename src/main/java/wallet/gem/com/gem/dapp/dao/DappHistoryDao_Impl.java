/*
 * Reads and writes dapp search history rows in the `dapp_search_history` table through the shared
 * `__db`, using insert, delete and update adapters and one shared statement that the constructor
 * builds once. The five write methods (`addHistory`, `inserth`, `deleteHistory`, `updateHistory`,
 * `deleteAll`) run at once on the calling thread inside their own transaction, and
 * `assertNotMainThread()` rejects calls from the main thread. `count` also runs at once.
 * `finAllHistory` and `findHistoryByUrl` return a `Maybe` that runs its query only when
 * subscribed. Delete and update both find rows by the `url` column, not by `id`.
 */
package wallet.gem.com.gem.dapp.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wallet.gem.com.gem.dapp.bean.DappSearchEntity;

public final class DappHistoryDao_Impl implements DappHistoryDao {
  private final RoomDatabase __db;

  /**
   * The insert uses OR ABORT, so a row that breaks a table constraint makes the insert throw
   * instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<DappSearchEntity> __insertionAdapterOfDappSearchEntity;

  private final EntityDeletionOrUpdateAdapter<DappSearchEntity> __deletionAdapterOfDappSearchEntity;

  /**
   * The update both sets and matches on `url`, so it can only rewrite rows whose url already
   * equals the entity's current url.
   */
  private final EntityDeletionOrUpdateAdapter<DappSearchEntity> __updateAdapterOfDappSearchEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DappHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDappSearchEntity = new EntityInsertionAdapter<DappSearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `dapp_search_history` (`id`,`imageUrl`,`name`,`url`,`desc`,`coinType`,`hasOpen`,`createTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DappSearchEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getCoinType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoinType());
        }
        // `hasOpen` and `createTime` are bound as integers with no null check, so these two
        // columns never receive NULL from this adapter.
        stmt.bindLong(7, value.getHasOpen());
        stmt.bindLong(8, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfDappSearchEntity = new EntityDeletionOrUpdateAdapter<DappSearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dapp_search_history` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DappSearchEntity value) {
        // A null url binds NULL, and `url = NULL` matches no row in SQL, so deleting an entity
        // without a url removes nothing.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfDappSearchEntity = new EntityDeletionOrUpdateAdapter<DappSearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `dapp_search_history` SET `id` = ?,`imageUrl` = ?,`name` = ?,`url` = ?,`desc` = ?,`coinType` = ?,`hasOpen` = ?,`createTime` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DappSearchEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getCoinType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoinType());
        }
        stmt.bindLong(7, value.getHasOpen());
        stmt.bindLong(8, value.getCreateTime());
        // Parameter 9 is the WHERE value. It uses the same getter as parameter 4, so an entity
        // whose url was changed to "b" updates the rows stored under "b", not under its old url.
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    // The shared statement is compiled once and reused by every `deleteAll` call. Each `acquire()`
    // must be paired with a `release()`.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dapp_search_history";
      }
    };
  }

  @Override
  public void addHistory(DappSearchEntity... histories) {
    // In each write method, setTransactionSuccessful() is reached only when the adapter call returns normally, while endTransaction()
    // in finally runs on both success and exception. Keep this order.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All varargs entities go through one insert call inside the same try, so an exception on
      // any one of them skips setTransactionSuccessful() for the whole batch.
      __insertionAdapterOfDappSearchEntity.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every row whose url matches is removed, so duplicate rows with the same url all go in one
   * call.
   */
  @Override
  public void deleteHistory(DappSearchEntity histories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDappSearchEntity.handle(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHistory(DappSearchEntity histories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The number of rows changed that `handle` returns is discarded, so an update that matches
      // no row passes silently.
      __updateAdapterOfDappSearchEntity.handle(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is acquired before beginTransaction() and released only after endTransaction(), so it stays held
    // for the whole delete, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<DappSearchEntity>> finAllHistory() {
    final String _sql = "SELECT * FROM dapp_search_history ORDER BY createTime DESC";
    // The query object is acquired when `finAllHistory` is called, not per subscription, and is
    // released only when the callable is finalized. Every subscriber therefore reuses the same
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DappSearchEntity>>() {
      @Override
      public List<DappSearchEntity> call() throws Exception {
        // The query runs on whatever thread subscribes, and each new subscription reads the table
        // again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of `SELECT *` does not matter, but
          // a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coinType");
          final int _cursorIndexOfHasOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOpen");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // An empty table gives an empty list, which the `Maybe` emits as a success value rather
          // than completing empty.
          final List<DappSearchEntity> _result = new ArrayList<DappSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DappSearchEntity _item;
            _item = new DappSearchEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            _item.setDesc(_tmpDesc);
            final String _tmpCoinType;
            _tmpCoinType = _cursor.getString(_cursorIndexOfCoinType);
            _item.setCoinType(_tmpCoinType);
            final int _tmpHasOpen;
            _tmpHasOpen = _cursor.getInt(_cursorIndexOfHasOpen);
            _item.setHasOpen(_tmpHasOpen);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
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
  public int count() {
    // `COUNT(*)` without GROUP BY returns exactly one row, so the fallback to 0 is reached only if
    // the cursor has no row.
    final String _sql = "SELECT COUNT(*) FROM dapp_search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes and before the method returns, because
      // the cursor reads through it.
      _statement.release();
    }
  }

  @Override
  public Maybe<DappSearchEntity> findHistoryByUrl(String url) {
    // The url is bound right away, so the value passed in is fixed before any subscription.
    final String _sql = "SELECT * FROM dapp_search_history WHERE url == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing a null url binds NULL, and `url == NULL` matches nothing, so the result is always
    // empty.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    return Maybe.fromCallable(new Callable<DappSearchEntity>() {
      @Override
      public DappSearchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coinType");
          final int _cursorIndexOfHasOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOpen");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final DappSearchEntity _result;
          // When several rows share the url, only the first row the cursor returns is mapped.
          if(_cursor.moveToFirst()) {
            _result = new DappSearchEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            _result.setDesc(_tmpDesc);
            final String _tmpCoinType;
            _tmpCoinType = _cursor.getString(_cursorIndexOfCoinType);
            _result.setCoinType(_tmpCoinType);
            final int _tmpHasOpen;
            _tmpHasOpen = _cursor.getInt(_cursorIndexOfHasOpen);
            _result.setHasOpen(_tmpHasOpen);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
          } else {
            // A null result from the callable makes `Maybe.fromCallable` complete empty, so
            // subscribers must handle completion without a value.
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
  public void inserth(DappSearchEntity histories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDappSearchEntity.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
