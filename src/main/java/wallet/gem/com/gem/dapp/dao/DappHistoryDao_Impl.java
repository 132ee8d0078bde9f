package wallet.gem.com.gem.dapp.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b;
import androidx.room.c_2;
import androidx.room.l;
import androidx.room.o;

import c.g.a.f_2;

import io.reactivex.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wallet.gem.com.gem.dapp.bean.DappSearchEntity;

/**
 * Implements DappHistoryDao over the dapp_search_history table. Delete, update and lookup all
 * match rows by url, and the full listing comes back with the newest createTime first.
 */
public final class DappHistoryDao_Impl implements DappHistoryDao {
  private final RoomDatabase __db;

  private final c_2<DappSearchEntity> __insertionAdapterOfDappSearchEntity;

  private final b<DappSearchEntity> __deletionAdapterOfDappSearchEntity;

  private final b<DappSearchEntity> __updateAdapterOfDappSearchEntity;

  private final o __preparedStmtOfDeleteAll;

  public DappHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDappSearchEntity = new c_2<DappSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a row that breaks a table constraint makes the insert throw
        // instead of replacing or skipping. The binds below must follow this column list,
        // positions 1 to 8.
        return "INSERT OR ABORT INTO `dapp_search_history` (`id`,`imageUrl`,`name`,`url`,`desc`,`coinType`,`hasOpen`,`createTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DappSearchEntity value) {
        // A null String field binds SQL NULL, not an empty string, so it reads back as null
        // through Cursor.getString.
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
        // hasOpen and createTime are primitives, so they are never null and are always bound as
        // integers.
        stmt.bindLong(7, value.getHasOpen());
        stmt.bindLong(8, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfDappSearchEntity = new b<DappSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's url is bound; its other fields play no part in which rows go. In SQL,
        // `url = NULL` matches no row, so an entity with a null url deletes nothing.
        return "DELETE FROM `dapp_search_history` WHERE `url` = ?";
      }

      @Override
      public void bind(f_2 stmt, DappSearchEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfDappSearchEntity = new b<DappSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 is the WHERE key and gets the same url as parameter 4. An entity whose url
        // is not already stored therefore matches no row, so this update cannot move a row to a
        // new url.
        return "UPDATE OR ABORT `dapp_search_history` SET `id` = ?,`imageUrl` = ?,`name` = ?,`url` = ?,`desc` = ?,`coinType` = ?,`hasOpen` = ?,`createTime` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(f_2 stmt, DappSearchEntity value) {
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
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new o(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dapp_search_history";
      }
    };
  }

  @Override
  public void addHistory(DappSearchEntity... histories) {
    // In each write method, k() is reached only when the adapter call returns normally, while e()
    // in finally runs on both success and exception. Keep this order.
    __db.b();
    __db.c();
    try {
      // All varargs entities go through one insert call inside the same try, so an exception on
      // any one of them skips k() for the whole batch.
      __insertionAdapterOfDappSearchEntity.insert(histories);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void deleteHistory(DappSearchEntity histories) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfDappSearchEntity.handle(histories);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void updateHistory(DappSearchEntity histories) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfDappSearchEntity.handle(histories);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The shared statement is acquired before c() and released only after e(), so it stays held
    // for the whole delete, even when the delete throws.
    final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.k();
    } finally {
      __db.e();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public h<List<DappSearchEntity>> finAllHistory() {
    // Sorting by createTime DESC puts larger values first.
    final String _sql = "SELECT * FROM dapp_search_history ORDER BY createTime DESC";
    final l _statement = l.b(_sql, 0);
    // The query runs inside call(), not here. _statement is released only when this Callable is
    // finalized, not at the end of call(), so call() can run more than once on it.
    return h.a(new Callable<List<DappSearchEntity>>() {
      @Override
      public List<DappSearchEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.r.c_2.a(__db, _statement, false, null);
        try {
          // Columns are found by name once, before the loop, so the mapping does not depend on the
          // column order that SELECT * returns.
          final int _cursorIndexOfId = androidx.room.r.b.a(_cursor, "id");
          final int _cursorIndexOfImageUrl = androidx.room.r.b.a(_cursor, "imageUrl");
          final int _cursorIndexOfName = androidx.room.r.b.a(_cursor, "name");
          final int _cursorIndexOfUrl = androidx.room.r.b.a(_cursor, "url");
          final int _cursorIndexOfDesc = androidx.room.r.b.a(_cursor, "desc");
          final int _cursorIndexOfCoinType = androidx.room.r.b.a(_cursor, "coinType");
          final int _cursorIndexOfHasOpen = androidx.room.r.b.a(_cursor, "hasOpen");
          final int _cursorIndexOfCreateTime = androidx.room.r.b.a(_cursor, "createTime");
          // An empty table gives an empty list, never null.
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
        _statement.b();
      }
    });
  }

  @Override
  public int count() {
    // COUNT(*) always yields one row; the else branch returns 0 should the cursor be empty.
    final String _sql = "SELECT COUNT(*) FROM dapp_search_history";
    final l _statement = l.b(_sql, 0);
    __db.b();
    // Unlike the two deferred reads, this query runs at once on the calling thread.
    final Cursor _cursor = androidx.room.r.c_2.a(__db, _statement, false, null);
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
      // The statement is used for one query only, so it is released right away.
      _statement.b();
    }
  }

  @Override
  public h<DappSearchEntity> findHistoryByUrl(String url) {
    final String _sql = "SELECT * FROM dapp_search_history WHERE url == ?";
    final l _statement = l.b(_sql, 1);
    // url is bound now, when findHistoryByUrl is called, not when call() later runs. A null url
    // binds NULL, which `==` never matches.
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    return h.a(new Callable<DappSearchEntity>() {
      @Override
      public DappSearchEntity call() throws Exception {
        final Cursor _cursor = androidx.room.r.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.r.b.a(_cursor, "id");
          final int _cursorIndexOfImageUrl = androidx.room.r.b.a(_cursor, "imageUrl");
          final int _cursorIndexOfName = androidx.room.r.b.a(_cursor, "name");
          final int _cursorIndexOfUrl = androidx.room.r.b.a(_cursor, "url");
          final int _cursorIndexOfDesc = androidx.room.r.b.a(_cursor, "desc");
          final int _cursorIndexOfCoinType = androidx.room.r.b.a(_cursor, "coinType");
          final int _cursorIndexOfHasOpen = androidx.room.r.b.a(_cursor, "hasOpen");
          final int _cursorIndexOfCreateTime = androidx.room.r.b.a(_cursor, "createTime");
          final DappSearchEntity _result;
          // Only the first matching row is read; any other rows with the same url are ignored.
          // When nothing matches, the result is null.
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public void inserth(DappSearchEntity histories) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfDappSearchEntity.insert(histories);
      __db.k();
    } finally {
      __db.e();
    }
  }
}
