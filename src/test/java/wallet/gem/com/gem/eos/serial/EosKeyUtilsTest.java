/*
 * Feeds one 64-hex-digit raw private key to EosKeyUtils and checks its WIF string. It also checks
 * the EOS public key string derived through ECKey, both against fixed expected values.
 */
package wallet.gem.com.gem.eos.serial;

import static org.junit.Assert.assertEquals;

import com.quarefen.hdaccount.crypto.ECKey;

import java.math.BigInteger;

import org.junit.Test;

/** EOS's published development key pair, from its raw private key. */
public class EosKeyUtilsTest {
    @Test
    public void rawKeyGivesItsWifAndPublicKey() throws Exception {
        String raw = "d2653ff7cbb2d8ff129ac27ef5781ce68b2558c41a74af1f2ddca635cbeef07d";
        assertEquals("5KQwrPbwdL6PhXujxW37FSSQZ1JiwsST4cqQzDeyXtP79zkvFD3", EosKeyUtils.toEosWif(raw));
        assertEquals("EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV",
                EosKeyUtils.toEosPublicKeyString(ECKey.publicKeyFromPrivate(new BigInteger(raw, 16))));
    }
}
