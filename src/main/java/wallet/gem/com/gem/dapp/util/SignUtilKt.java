package wallet.gem.com.gem.dapp.util;

import android.text.TextUtils;

import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import wallet.gem.com.gem.dapp.eip712.Struct712;

/**
 * Helpers of the ETH DApp bridge's message signing: the digest of an eth_sign / personal_sign
 * message, and an HTML preview of EIP-712 fields.
 */
public final class SignUtilKt {
    private SignUtilKt() {
    }

    /**
     * The digest signed for eth_sign and personal_sign: keccak256 of "\u0019Ethereum Signed
     * Message:\n" + length + message. A 0x-prefixed hex message is signed as its bytes, any other
     * as UTF-8 text.
     */
    public static byte[] signMessageToArray(String message) {
        byte[] bytes = Numeric.containsHexPrefix(message) && message.length() % 2 == 0 && message.matches("0[xX][0-9a-fA-F]*")
                ? Numeric.hexStringToByteArray(message)
                : message.getBytes(StandardCharsets.UTF_8);
        return Sign.getEthereumMessageHash(bytes);
    }

    /** One "name: value" line per field, as HTML lines. */
    public static String toDisplayString(List<Struct712.Parameter> parameters) {
        StringBuilder sb = new StringBuilder();
        for (Struct712.Parameter parameter : parameters) {
            if (sb.length() > 0) {
                sb.append("<br/>");
            }
            sb.append("<b>").append(TextUtils.htmlEncode(parameter.getName())).append("</b>: ")
                    .append(TextUtils.htmlEncode(valueText(parameter.getValue())));
        }
        return sb.toString();
    }

    // JSON numbers arrive as doubles; whole ones are shown without ".0".
    private static String valueText(Object value) {
        if (value instanceof Double) {
            return BigDecimal.valueOf((Double) value).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }
}
