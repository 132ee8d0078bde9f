/*
 * Checks how ScanHelper.parseScanResult sorts scanned text by its form: a bare address, an
 * ethereum: payment URI and a wc: WalletConnect link.
 */
package wallet.gem.com.gem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.account.bean.ScanTransferBean;
import wallet.gem.com.gem.account.bean.WalletConnectScanBean;

@RunWith(RobolectricTestRunner.class)
public class ScanHelperTest {

    @Test
    public void parseScanResultTellsAddressTransferAndWalletConnectLinkApart() {
        String address = "0x52908400098527886E0F7030069857D2E4169EE7";
        // A bare address yields no parsed result at all.
        assertNull(ScanHelper.parseScanResult(address));

        // With the ethereum: scheme and query parameters, the result is a transfer request.
        assertTrue(ScanHelper.parseScanResult("ethereum:" + address
                + "?decimal=18&value=1.5&coinName=ETH&chainName=ETH&type=60") instanceof ScanTransferBean);

        WalletConnectScanBean wc = (WalletConnectScanBean) ScanHelper.parseScanResult(
                "wc:8a5e5bdc-a0e4-4702-ba63-8f1a5655744f@1?bridge=https%3A%2F%2Fbridge.example.org&key=4179");
        // The handshake topic is the text between "wc:" and "@".
        assertEquals("8a5e5bdc-a0e4-4702-ba63-8f1a5655744f", wc.getHandshakeTopic());
        // The bridge parameter comes back URL-decoded, with %3A%2F%2F turned into "://".
        assertEquals("https://bridge.example.org", wc.getBridge());
    }
}
