/*
 * Checks per-coin address formats, turns a legacy base-36 address into a zero-padded 0x hex
 * address, formats gas and wei products as plain decimals, and builds Ethereum-style signature
 * bytes and a prefixed message hash. Each address check picks one branch by coin code and
 * otherwise defers to AddressChecker. No method keeps state, so they can be called in any order.
 */
package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bchaddrformat.BchAddressCodec;
import com.quarefen.hdaccount.bchaddrformat.MoneyNetwork;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.LogUtils;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.web3j.crypto.Sign;

import wallet.gem.com.gem.dapp.CryptoUtils;

/**
 * Coin Address Utils
 */

public class CoinAddressUtils {
    /**
     * The first matching branch decides the result. Most tests use the lowercased code, but the
     * DOT, KSM, KAR and XWC tests get coinCode as passed.
     */
    public static boolean isValidAddress(String coinCode, String address) {
        String coin = coinCode.toLowerCase();
        if (CoinTypeUtils.isETH(coin)||CoinTypeUtils.isETC(coin)||CoinTypeUtils.isTOMO(coin)||CoinTypeUtils.isHT(coin)|| CoinTypeUtils.isBNB(coin)) {
            if (address.length() != 42) {
                return false;
            } else {
                String prefix = address.substring(0,2);
                String content = address.substring(2);
                // The prefix compare ignores case, so 0X also passes; the 40-character body must
                // be all hex digits.
                if (!prefix.toLowerCase().equals("0x") || !content.matches("^[A-Fa-f0-9]+$")) {
                    return false;

                } else
                    return true;
            }
        } else if (CoinTypeUtils.isEOS(coin)||CoinTypeUtils.isVEX(coin)){
            return address.matches("^[a-z1-5]{12}$");
        }else if(CoinTypeUtils.isBTC(coin)&&address.startsWith("bc1")){
            // BTC addresses starting with bc1 pass with no further check; other BTC addresses
            // reach AddressChecker in the last branch.
            return true;
        }else if(CoinTypeUtils.isFIL(coin)){
            return true;
        }else if(CoinTypeUtils.isDOT(coinCode)){
            try {
                // Valid only if decoding succeeds and the first decoded byte is 0 (2 for KSM, 8
                // for KAR below); a decode exception counts as invalid.
                return AddressDecoder.decode(address)[0] == 0 ? true:false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }else if(CoinTypeUtils.isKSM(coinCode)){
            try {
                return AddressDecoder.decode(address)[0] == 2 ? true:false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }else if(CoinTypeUtils.isKAR(coinCode)){
            try {
                return AddressDecoder.decode(address)[0] == 8 ? true:false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }else if(CoinTypeUtils.isXWC(coinCode)){
            if (!address.startsWith("XWC") || address.length() != 37) {
                return false;
            } else
                return true;
        } else if (CoinTypeUtils.isBCH(coin)) {// BCH地址可以是两种格式中的任意一种
            return BchAddressCodec.isValidCashAddress(address, MoneyNetwork.MAIN) || AddressChecker.isValid(coinCode, address);
        } else {
            return AddressChecker.isValid(coinCode, address);
        }
    }

    /**
     * Drops the first 4 characters, reads the rest as base 36 and left-pads the hex with zeros. A
     * 31-character rest gets one zero when the hex is under 40 digits. A 30-character rest gets
     * three zeros under 38 digits, two at 38, and one otherwise. A rest under 30 characters
     * returns an empty string.
     */
    public static String toEthAddress(String oldEosAddress) {
        String subOldAddress = oldEosAddress.substring(4);
        LogUtils.log("sub address->" + subOldAddress);
        if (subOldAddress.length() == 31) { //35
            if (base36ToHex(subOldAddress).length() < 40) {
                return "0x0" + base36ToHex(subOldAddress);
            } else
                return "0x" + base36ToHex(subOldAddress);
        } else if (subOldAddress.length() == 30) {//34
            String hexSubAddress = base36ToHex(subOldAddress);
            if (hexSubAddress.length() < 38) {
                return "0x000" + base36ToHex(subOldAddress);
            } else if (hexSubAddress.length() < 39) {
                return "0x00" + base36ToHex(subOldAddress);
            } else
                return "0x0" + base36ToHex(subOldAddress);
        } else if (subOldAddress.length() < 30) {
            return "";
        } else {
            // A longer rest is cut until no ? remains; a 32-character rest ending in ? keeps its
            // first 31 characters and gets the 0x prefix alone.
            String subAddress30 = stripPlaceholder(subOldAddress, 31);
            if (subAddress30.length() == 31) {
                return "0x" + base36ToHex(subAddress30);
            } else
                return "0x00" + base36ToHex(subAddress30);
        }
    }

    /**
     * Multiplies in BigDecimal, so the long product cannot overflow, then divides by 10^9, which
     * always terminates; 21000 and 1500000000 give 31500.
     */
    public static String formatGasCost(long gasUsed, long gasPrice){
        BigDecimal decimalUsed = new BigDecimal(gasUsed);
        BigDecimal decimalPrice = new BigDecimal(gasPrice);
        BigDecimal gwei = new BigDecimal(1000_000_000L);
        return decimalUsed.multiply(decimalPrice).divide(gwei).stripTrailingZeros().toPlainString();
    }

    /**
     * Divides by 10^18 instead of 10^9; 5 and 100000000000000000 give 0.5.
     */
    public static String formatWeiAmount(long from, long base){
        BigDecimal decimalFrom = new BigDecimal(from);
        BigDecimal decimalBase = new BigDecimal(base);
        BigDecimal decimal = BigDecimal.TEN.pow(18);
        return decimalFrom.multiply(decimalBase).divide(decimal).stripTrailingZeros().toPlainString();
    }

    /**
     * While a ? remains, keeps the first newLength characters and retries one character shorter.
     */
    private static String stripPlaceholder(String old, int newLength) {
        if (old.contains("?"))
            return stripPlaceholder(old.substring(0,newLength), newLength - 1);
        else
            return old;
    }

    /**
     * Throws NumberFormatException for any character outside 0-9 and a-z, such as a leftover ?.
     * The hex has no leading zeros, which is why toEthAddress pads it.
     */
    private static String base36ToHex(String base36) {
        BigInteger bigInteger = new BigInteger(base36, 36);
        return bigInteger.toString(16);
    }


    /**
     * r fills bytes 0-31 and s fills bytes 32-63, each needing at least 32 bytes or arraycopy
     * throws; byte arithmetic wraps, so byte 64 equals the first V byte.
     */
    public static byte[] toSignatureBytes(Sign.SignatureData signatureData) throws Exception {
        byte[] result = new byte[65];
        System.arraycopy(signatureData.getR(), 0, result, 0, 32);
        System.arraycopy(signatureData.getS(), 0, result, 32, 32);
        byte vByte = (byte) (signatureData.getV()[0] - 27);
        vByte=(byte) (vByte+27);
        result[64] = vByte;
        return result;
    }

    public static byte[] ethSignedMessageHash(byte[] message) {

        // The prefix carries the message length in decimal, so a 5-byte message gets a prefix
        // ending in a newline and 5.
        String prefix = "\u0019Ethereum Signed Message:\n" + message.length;
        byte[] prefixBytes = prefix.getBytes();
        byte[] ethSignedMessageBytes = new byte[prefixBytes.length + message.length];
        System.arraycopy(prefixBytes, 0, ethSignedMessageBytes, 0, prefixBytes.length);
        System.arraycopy(message, 0, ethSignedMessageBytes, prefixBytes.length, message.length);
        byte[] ethSignedMessageHash = CryptoUtils.sha3(ethSignedMessageBytes);
        return ethSignedMessageHash;
    }
}
