package wallet.gem.com.gem.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.gem.utils.SpUtils2;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/** Exporting a wallet's key, as the export screen does it. */
@RunWith(RobolectricTestRunner.class)
public class HdUtilsTest {
    @Test
    public void rightPasswordExportsTheKeyWrongOneIsRefused() {
        String key = "9a983cb3d832fbde5ab49d692b7a8bf5b5d232479c99333d0fc8e1d21f1b55b6";
        WalletImportHelper.createSingleWalletAccount(key, "ETH", "pass1234").toBlocking().first();
        SpUtils2.putString("sp_wallet_name_tem", "keys");
        WalletImportHelper.saveWalletToDb(false, "");
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        assertEquals(key, HdUtils.getSinglePrivateKey(walletId, "pass1234"));
        assertEquals("", HdUtils.getSinglePrivateKey(walletId, "pass12345"));
    }
}
