package wallet.gem.com.gem.addressbook;

import java.util.List;

/**
 * The address book (table address_book, one row per uuid); AddressBookDaoImpl implements it.
 */
public interface AddressBookDao {
    long insert(AddressBookBean bean);

    int delete(AddressBookBean bean);

    int update(AddressBookBean bean);

    List<AddressBookBean> getAll();

    List<AddressBookBean> getByCoinTypeAndAddress(String coinType, String address);

    List<AddressBookBean> searchByKeyword(String keyword);

    List<AddressBookBean> searchByCoinTypeAndKeyword(String keyword, String coinType);

    List<AddressBookBean> getByCoinTypes(String[] coinTypes);
}
