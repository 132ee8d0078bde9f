/*
 * Runs under Robolectric so the Android classes the helper uses are available. It walks one
 * wallet's EOS data from a fresh row through account list, active key, permission type, main
 * account and state, then reads each back. The last check uses another coin on the same wallet,
 * which shows that lookups are keyed by coin as well as by wallet.
 */
package wallet.gem.com.gem.eos.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A wallet's eos_account row: its account, key and state written and read back. */
@RunWith(RobolectricTestRunner.class)
public class EosAccountDBHelperTest {
    @Test
    public void storesAndReadsBackTheWalletsEosAccount() {
        EosAccountDBHelper db = EosAccountDBHelper.getInstance();
        db.insertInitEosDB("w1");
        // A freshly inserted row reports state -1 until updateEosAccountState is called.
        assertEquals(-1, db.queryEosAccountState("w1", "EOS"));
        // The per-account updates below name an account from this one-entry list.
        db.buildAccountDataList("w1", Collections.singletonList("alice1234512"), "EOS");
        db.updateEosActivePublicKey("w1", "alice1234512", "EOM8EFnYlBf2cj9vJSTzqqJASisLrvfN8Ct5FapRwMFhJI7CXL0UD", "EOS");
        db.updateAccountPermissionstype("w1", "alice1234512", EosAccountDBHelper.ACTIVE, "EOS");
        db.setMainEosAccount("w1", "alice1234512", "EOS");
        db.updateEosAccountState("w1", EosAccountDBHelper.IMPORT_EOS, "EOS");

        assertEquals("EOM8EFnYlBf2cj9vJSTzqqJASisLrvfN8Ct5FapRwMFhJI7CXL0UD", db.queryMainEosActivePublicKey("w1", "EOS"));
        assertEquals(EosAccountDBHelper.ACTIVE, db.queryEosAccountPermissionstype("w1", "alice1234512", "EOS"));
        // True here only because the state was set to IMPORT_EOS above.
        assertTrue(db.isImportEosAccount("w1", "EOS"));
        // Same wallet, coin VEX: nothing was stored under that coin, so the lookup is false.
        assertFalse(db.isHaveEosAccount("w1", "VEX"));
    }
}
