/*
 * Maps AddressBookBean objects to rows of the address_book table through a RoomDatabase. The
 * constructor builds three statement adapters that bind a bean's fields into INSERT, DELETE and
 * UPDATE statements keyed on uuid. insert, delete and update each run one adapter call inside a
 * transaction. The five read methods bind their arguments into a pooled RoomSQLiteQuery, run it
 * through DBUtil and copy every column of each row into a new bean. Every public method first
 * calls assertNotMainThread on the shared database, so callers must run them on a background
 * thread.
 */
package wallet.gem.com.gem.addressbook;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters are built once in the constructor and reused by every write, and all methods reach
 * the database through the same __db. Beyond that, an instance keeps no changing state between
 * calls.
 */
public final class AddressBookDaoImpl implements AddressBookDao {
  /**
   * The database every adapter was created against. The write methods open their transactions on
   * it and the reads query it, so adapters and queries always work on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns. createQuery lists them in the same order that bind fills the
   * placeholders, so adding or moving a column means changing both together.
   */
  private final EntityInsertionAdapter<AddressBookBean> __insertionAdapterOfAddressBookBean;

  /**
   * Removes a row by uuid alone; no other field of the bean takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<AddressBookBean> __deletionAdapterOfAddressBookBean;

  /**
   * Rewrites every column of the row found by uuid. Placeholders 1 to 12 carry the new values and
   * 13 carries the key.
   */
  private final EntityDeletionOrUpdateAdapter<AddressBookBean> __updateAdapterOfAddressBookBean;

  public AddressBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressBookBean = new EntityInsertionAdapter<AddressBookBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, so insertAndReturnId throws
        // rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `address_book` (`uuid`,`owner_phone`,`address`,`note`,`guest_phone`,`email`,`coin_type`,`create_time`,`update_time`,`coin_url`,`daddy`,`type_int`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getOwner_phone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner_phone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
        if (value.getGuest_phone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuest_phone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getCoin_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoin_type());
        }
        stmt.bindLong(8, value.getCreate_time());
        stmt.bindLong(9, value.getUpdate_time());
        if (value.getCoin_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoin_url());
        }
        if (value.getDaddy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDaddy());
        }
        stmt.bindLong(12, value.getType_int());
      }
    };
    this.__deletionAdapterOfAddressBookBean = new EntityDeletionOrUpdateAdapter<AddressBookBean>(__db) {
      @Override
      public String createQuery() {
        // With a null uuid, placeholder 1 is NULL. Because `uuid` = NULL is never true in SQL,
        // nothing is deleted and handle returns 0.
        return "DELETE FROM `address_book` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfAddressBookBean = new EntityDeletionOrUpdateAdapter<AddressBookBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict fails this statement and throws from handle instead of
        // being resolved.
        return "UPDATE OR ABORT `address_book` SET `uuid` = ?,`owner_phone` = ?,`address` = ?,`note` = ?,`guest_phone` = ?,`email` = ?,`coin_type` = ?,`create_time` = ?,`update_time` = ?,`coin_url` = ?,`daddy` = ?,`type_int` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookBean value) {
        // Placeholders 1 and 13 both read getUuid, so the SET value for uuid always equals the key
        // the row is matched by, and this adapter cannot move a row to a new uuid. A null uuid
        // matches no row, as in the delete adapter.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getOwner_phone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner_phone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
        if (value.getGuest_phone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuest_phone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getCoin_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoin_type());
        }
        stmt.bindLong(8, value.getCreate_time());
        stmt.bindLong(9, value.getUpdate_time());
        if (value.getCoin_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoin_url());
        }
        if (value.getDaddy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDaddy());
        }
        stmt.bindLong(12, value.getType_int());
        // key for the WHERE clause
        if (value.getUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUuid());
        }
      }
    };
  }

  @Override
  public long insert(AddressBookBean AddressBookBean) {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries. The check comes before beginTransaction, so a rejected call leaves no transaction
    // open.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAddressBookBean.insertAndReturnId(AddressBookBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(AddressBookBean AddressBookBean) {
    int _total = 0;
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // _total starts at 0 and receives a single handle call, so it equals that call's count.
      _total +=__deletionAdapterOfAddressBookBean.handle(AddressBookBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(AddressBookBean AddressBookBean) {
    int _total = 0;
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAddressBookBean.handle(AddressBookBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AddressBookBean> getAll() {
    final String _sql = "SELECT * from address_book order by update_time desc";
    // Takes zero arguments. The acquired query comes from a shared pool and must be released,
    // which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal. Rows are therefore read straight from the live cursor inside the try.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. SELECT * keeps this independent of
      // the table's column order, and getColumnIndexOrThrow throws if a column is missing from the
      // result.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwnerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCoinUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_url");
      final int _cursorIndexOfDaddy = CursorUtil.getColumnIndexOrThrow(_cursor, "daddy");
      final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
      // Sized from getCount so the list need not grow while rows are added.
      final List<AddressBookBean> _result = new ArrayList<AddressBookBean>(_cursor.getCount());
      // A fresh cursor sits before the first row, so each pass reads one row and an empty result
      // skips the loop entirely.
      while(_cursor.moveToNext()) {
        final AddressBookBean _item;
        _item = new AddressBookBean();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpOwner_phone;
        _tmpOwner_phone = _cursor.getString(_cursorIndexOfOwnerPhone);
        _item.setOwner_phone(_tmpOwner_phone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpGuest_phone;
        _tmpGuest_phone = _cursor.getString(_cursorIndexOfGuestPhone);
        _item.setGuest_phone(_tmpGuest_phone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpCoin_type;
        _tmpCoin_type = _cursor.getString(_cursorIndexOfCoinType);
        _item.setCoin_type(_tmpCoin_type);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdate_time(_tmpUpdate_time);
        final String _tmpCoin_url;
        _tmpCoin_url = _cursor.getString(_cursorIndexOfCoinUrl);
        _item.setCoin_url(_tmpCoin_url);
        final String _tmpDaddy;
        _tmpDaddy = _cursor.getString(_cursorIndexOfDaddy);
        _item.setDaddy(_tmpDaddy);
        final int _tmpType_int;
        _tmpType_int = _cursor.getInt(_cursorIndexOfTypeInt);
        _item.setType_int(_tmpType_int);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. The cursor is closed first, then the query goes back to the
      // pool, and _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressBookBean> getByCoinTypeAndAddress(String coinType, String address) {
    final String _sql = "SELECT * from address_book WHERE coin_type LIKE ? AND address LIKE ? order by update_time desc";
    // Two placeholders: 1 for coin_type and 2 for address, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coinType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coinType);
    }
    _argIndex = 2;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwnerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCoinUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_url");
      final int _cursorIndexOfDaddy = CursorUtil.getColumnIndexOrThrow(_cursor, "daddy");
      final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
      final List<AddressBookBean> _result = new ArrayList<AddressBookBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressBookBean _item;
        _item = new AddressBookBean();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpOwner_phone;
        _tmpOwner_phone = _cursor.getString(_cursorIndexOfOwnerPhone);
        _item.setOwner_phone(_tmpOwner_phone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpGuest_phone;
        _tmpGuest_phone = _cursor.getString(_cursorIndexOfGuestPhone);
        _item.setGuest_phone(_tmpGuest_phone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpCoin_type;
        _tmpCoin_type = _cursor.getString(_cursorIndexOfCoinType);
        _item.setCoin_type(_tmpCoin_type);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdate_time(_tmpUpdate_time);
        final String _tmpCoin_url;
        _tmpCoin_url = _cursor.getString(_cursorIndexOfCoinUrl);
        _item.setCoin_url(_tmpCoin_url);
        final String _tmpDaddy;
        _tmpDaddy = _cursor.getString(_cursorIndexOfDaddy);
        _item.setDaddy(_tmpDaddy);
        final int _tmpType_int;
        _tmpType_int = _cursor.getInt(_cursorIndexOfTypeInt);
        _item.setType_int(_tmpType_int);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressBookBean> searchByKeyword(final String keyword) {
    final String _sql = "SELECT * from address_book WHERE lower(address) LIKE '%'||lower(?)||'%' OR lower(note) LIKE '%'||lower(?)||'%' OR lower(coin_type) LIKE '%'||lower(?)||'%' OR lower(daddy) LIKE '%'||lower(?)||'%' OR lower(guest_phone) LIKE '%'||lower(?)||'%'";
    // Five placeholders, one per searched column, each bound to the same keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwnerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCoinUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_url");
      final int _cursorIndexOfDaddy = CursorUtil.getColumnIndexOrThrow(_cursor, "daddy");
      final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
      final List<AddressBookBean> _result = new ArrayList<AddressBookBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressBookBean _item;
        _item = new AddressBookBean();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpOwner_phone;
        _tmpOwner_phone = _cursor.getString(_cursorIndexOfOwnerPhone);
        _item.setOwner_phone(_tmpOwner_phone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpGuest_phone;
        _tmpGuest_phone = _cursor.getString(_cursorIndexOfGuestPhone);
        _item.setGuest_phone(_tmpGuest_phone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpCoin_type;
        _tmpCoin_type = _cursor.getString(_cursorIndexOfCoinType);
        _item.setCoin_type(_tmpCoin_type);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdate_time(_tmpUpdate_time);
        final String _tmpCoin_url;
        _tmpCoin_url = _cursor.getString(_cursorIndexOfCoinUrl);
        _item.setCoin_url(_tmpCoin_url);
        final String _tmpDaddy;
        _tmpDaddy = _cursor.getString(_cursorIndexOfDaddy);
        _item.setDaddy(_tmpDaddy);
        final int _tmpType_int;
        _tmpType_int = _cursor.getInt(_cursorIndexOfTypeInt);
        _item.setType_int(_tmpType_int);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressBookBean> searchByCoinTypeAndKeyword(final String keyword, final String coinType) {
    final String _sql = "SELECT * from address_book WHERE lower(coin_type) LIKE ? AND (lower(address) LIKE '%'||lower(?)||'%' OR lower(note) LIKE '%'||lower(?)||'%' OR lower(guest_phone) LIKE '%'||lower(?)||'%')";
    // Four placeholders: coinType once, then keyword three times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (coinType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coinType);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwnerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCoinUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_url");
      final int _cursorIndexOfDaddy = CursorUtil.getColumnIndexOrThrow(_cursor, "daddy");
      final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
      final List<AddressBookBean> _result = new ArrayList<AddressBookBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressBookBean _item;
        _item = new AddressBookBean();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpOwner_phone;
        _tmpOwner_phone = _cursor.getString(_cursorIndexOfOwnerPhone);
        _item.setOwner_phone(_tmpOwner_phone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpGuest_phone;
        _tmpGuest_phone = _cursor.getString(_cursorIndexOfGuestPhone);
        _item.setGuest_phone(_tmpGuest_phone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpCoin_type;
        _tmpCoin_type = _cursor.getString(_cursorIndexOfCoinType);
        _item.setCoin_type(_tmpCoin_type);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdate_time(_tmpUpdate_time);
        final String _tmpCoin_url;
        _tmpCoin_url = _cursor.getString(_cursorIndexOfCoinUrl);
        _item.setCoin_url(_tmpCoin_url);
        final String _tmpDaddy;
        _tmpDaddy = _cursor.getString(_cursorIndexOfDaddy);
        _item.setDaddy(_tmpDaddy);
        final int _tmpType_int;
        _tmpType_int = _cursor.getInt(_cursorIndexOfTypeInt);
        _item.setType_int(_tmpType_int);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressBookBean> getByCoinTypes(String[] coinTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from address_book WHERE coin_type IN (");
    // The SQL text depends on the array length, so it is built on each call. For example, 3
    // elements give "... coin_type IN (?,?,?) order by update_time desc".
    final int _inputSize = coinTypes.length;
    // one placeholder per coin type
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by update_time desc");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the count is just the number of elements.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // _argIndex starts at 1 and rises once per element, so element i of the array (counting from
    // 0) fills placeholder i+1 and the last element fills placeholder _argCount.
    for (String _item : coinTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwnerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfGuestPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCoinUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_url");
      final int _cursorIndexOfDaddy = CursorUtil.getColumnIndexOrThrow(_cursor, "daddy");
      final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
      final List<AddressBookBean> _result = new ArrayList<AddressBookBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressBookBean _item_1;
        _item_1 = new AddressBookBean();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item_1.setUuid(_tmpUuid);
        final String _tmpOwner_phone;
        _tmpOwner_phone = _cursor.getString(_cursorIndexOfOwnerPhone);
        _item_1.setOwner_phone(_tmpOwner_phone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_1.setAddress(_tmpAddress);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_1.setNote(_tmpNote);
        final String _tmpGuest_phone;
        _tmpGuest_phone = _cursor.getString(_cursorIndexOfGuestPhone);
        _item_1.setGuest_phone(_tmpGuest_phone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_1.setEmail(_tmpEmail);
        final String _tmpCoin_type;
        _tmpCoin_type = _cursor.getString(_cursorIndexOfCoinType);
        _item_1.setCoin_type(_tmpCoin_type);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreate_time(_tmpCreate_time);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdate_time(_tmpUpdate_time);
        final String _tmpCoin_url;
        _tmpCoin_url = _cursor.getString(_cursorIndexOfCoinUrl);
        _item_1.setCoin_url(_tmpCoin_url);
        final String _tmpDaddy;
        _tmpDaddy = _cursor.getString(_cursorIndexOfDaddy);
        _item_1.setDaddy(_tmpDaddy);
        final int _tmpType_int;
        _tmpType_int = _cursor.getInt(_cursorIndexOfTypeInt);
        _item_1.setType_int(_tmpType_int);
        _result.add(_item_1);
      }
      // Rows come back in update_time order, not in the order of coinTypes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
