package com.quarefen.hdaccount.dao.store;

import com.quarefen.hdaccount.dao.AddressDao;
import com.quarefen.hdaccount.store.SqlHelper;

/**
 * The address store over the app's address database (HdAddressDao).
 */
public abstract class AddressStore extends SqlHelper implements AddressDao {
}
