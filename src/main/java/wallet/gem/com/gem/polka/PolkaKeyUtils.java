package wallet.gem.com.gem.polka;

import com.quarefen.hdaccount.utils.HexUtils;

import org.polkadot.common.keyring.address.AddressCodec;
import org.polkadot.utils.Utils;

/**
 * Hex pieces of a Polkadot extrinsic (DotPayload, DotTransaction).
 */
public class PolkaKeyUtils {

    /**
     * The SCALE compact encoding of a nonce, amount or count, in hex.
     */
    public static String encodeNumber(long number) {
        return HexUtils.bytesToHex(Utils.compactToU8a(number));
    }

    /**
     * The public key of an SS58 address, in hex.
     */
    public static String encodeString(String address) {
        return HexUtils.bytesToHex(AddressCodec.decodeAddress(address));
    }
}
