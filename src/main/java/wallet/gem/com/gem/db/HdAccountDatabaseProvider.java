/*
 * Gives the hdaccount library's provider this app's stores: wallet records go to the OntAccountDao
 * singleton, address records go to the HdAddressDao singleton, and the ONT accessor returns null.
 */
package wallet.gem.com.gem.db;

import com.quarefen.hdaccount.dao.AddressDao;
import com.quarefen.hdaccount.dao.HdAccountProvider;
import com.quarefen.hdaccount.dao.OntDao;
import com.quarefen.hdaccount.dao.WalletDao;

public class HdAccountDatabaseProvider extends HdAccountProvider {

    @Override
    public WalletDao getWalletDao() {
        return OntAccountDao.getInstance();
    }

    @Override
    public AddressDao getAddressDao() {
        return HdAddressDao.getInstance();
    }

    @Override
    public OntDao getOntDao() {
        return null;
    }
}
