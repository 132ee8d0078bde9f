/*
 * Builds a balances transfer with nonce 5 to Alice's address, signs it with a keypair from a fixed
 * 32-byte seed, and checks the layout of the hex extrinsic. It then builds the same call as a
 * DotPayload and verifies, with Bouncy Castle's Ed25519, that the signature inside the extrinsic
 * signs that payload's bytes. A second test shows that changing one character of the address makes
 * signing throw.
 */
package wallet.gem.com.gem.polka.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.polkadot.common.keyring.address.AddressCodec;
import org.polkadot.utils.crypto.Nacl;
import org.polkadot.utils.crypto.Types;
import org.robolectric.RobolectricTestRunner;

/** A DOT transfer to the well-known development account Alice (SS58 prefix 42). */
@RunWith(RobolectricTestRunner.class)
public class DotTransactionTest {

    private static final String ALICE = "5GrwvaEF5zXb26Fz9rcQpDWS57CtERHpNehXCPcNoHGKutQY";
    private static final String ALICE_KEY = "d43593c715fdd31c61141abd04a99fd6822c8558854ccde39a5684e7a56da27d";

    @Test
    public void transferCarriesAlicesKeyAndTheSignersSignatureOfThePayload() {
        // Checks that the key and address constants agree under the codec's default prefix, so the
        // key expected in the call bytes below is Alice's.
        assertEquals(ALICE, AddressCodec.encodeAddress(Hex.decode(ALICE_KEY)));
        Types.Keypair signer = Nacl.fromSecretKey(new byte[32]);
        DotTransaction tx = new DotTransaction(DotMethod.BALANCES_TRANSFER, 5);
        tx.call(ALICE, 1000000000000L);
        tx.sign(signer);
        String hex = tx.toHex();

        // 0x, compact length (two bytes here), version 81, ff + signer key, signature, nonce 5, era.
        String body = hex.substring(6);
        // The two bytes after 0x are a compact length in little-endian order: the substring swap
        // puts them in reading order, and >> 2 drops the two mode bits, leaving the byte count of
        // body.
        assertEquals(body.length() / 2, Integer.parseInt(hex.substring(4, 6) + hex.substring(2, 4), 16) >> 2);
        assertTrue(body.startsWith("81ff" + Hex.toHexString(signer.getPublicKey())));
        assertTrue(body.endsWith("1400" + "0300ff" + ALICE_KEY + "070010a5d4e8"));

        DotPayload payload = new DotPayload(DotMethod.BALANCES_TRANSFER, 5);
        payload.setReceiverPubKey(ALICE_KEY);
        payload.setAmount(1000000000000L);
        byte[] message = Hex.decode(payload.toString());
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(signer.getPublicKey(), 0));
        verifier.update(message, 0, message.length);
        // Signature offset: body skips 81 (2 hex chars), ff (2) and the 32-byte key (64), so the
        // signature starts at 68; its 64 bytes are 128 hex chars, ending at 196.
        assertTrue(verifier.verifySignature(Hex.decode(body.substring(68, 196))));
    }

    @Test
    public void transferToAMistypedAddressIsNotSigned() {
        DotTransaction tx = new DotTransaction(DotMethod.BALANCES_TRANSFER, 5);
        // Swapping the final Y for Z breaks the address's checksum; the failure shows up at sign,
        // not at call.
        tx.call(ALICE.replace('Y', 'Z'), 1L);
        assertThrows(RuntimeException.class, () -> tx.sign(Nacl.fromSecretKey(new byte[32])));
    }
}
