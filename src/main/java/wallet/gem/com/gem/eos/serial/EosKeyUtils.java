/*
 * Static helpers for EOS accounts. They turn stored or HD-derived keys into EOS public-key strings
 * and WIF private keys, write little-endian integers, varints and action lists to a stream, and
 * validate transfer and RAM amounts, showing error dialogs on failure. Private-key lookups funnel
 * into resolveKey, which reads the account's state and permission type from EosAccountDBHelper. It
 * then either derives the key through HdAccountHelper and deriveAccountPrivateKey or decrypts a
 * stored one with getEncryptedPrivateKey. Most public entry points differ only in the wallet id
 * they pass (often the current one from ManagerWalletDBHelper) and in whether derived hex is
 * converted by toEosWif.
 */
package wallet.gem.com.gem.eos.serial;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.store.HdWalletStore;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.VarIntEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.spongycastle.crypto.digests.RIPEMD160Digest;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.chain.crypto.hash.HashUtils;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.eos.crypto.ec.EcKeyCipher;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.ValidateUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class EosKeyUtils {
    /**
     * Public and non-final, so any caller can reassign these shared values at run time.
     */
    public static String EOS_TOKEN_CONTRACT = "eosio.token";
    public static String EOS_CHAIN_ID = "aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906";


    public static String getCurrentEthAddress(){
        // Returns the EOS-format public key of the ETH external key at index 0, not a hex ETH
        // address.
        return getEthAddressForWallet(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
    }


    public static String getCoinAddress(int coinType, String walletId,String pass){
        // Index 0 here matches the owner index used by getEosOwnerAddress; getActiveCoinAddress
        // uses index 1.
        HDAccount.HDAccountAddress HDAccountAddress =  OntAccountDao.getInstance().getExternalAddress(coinType, 0, walletId, pass);
        String address = "";
        if(CoinTypeUtils.isEOS(coinType)){
            // EOS coin types are shown as an "EOS…" public-key string built from the raw public
            // key, other coins as their stored address; a missing entry yields "" in both
            // branches.
            address = HDAccountAddress == null ? "" : toEosPublicKeyString(HDAccountAddress.getPub());
        } else {
            if (HDAccountAddress == null) {
                address = "";
            } else {
                address = HDAccountAddress.getAddress();
            }
        }
        return address;
    }




    public static String getOwnerKey(String tip,String pass, String name, String walletid) throws Exception {
        // Permission 1 selects the owner key; with addWif true a derived key comes back in WIF
        // form.
        String key = resolveKey(tip, pass, 1, name, walletid,true);
        return key;
    }

    public static String getOwnerKeyRaw(String tip,String pass, String name, String walletid) throws Exception {
        // Same lookup with addWif false, so a derived owner key stays as 64-digit hex.
        String key = resolveKey(tip, pass, 1, name, walletid,false);
        return key;
    }



    public static String getEthAddressForWallet(String wid) {
        HdWalletStore walletStore = OntAccountDao.getInstance();
        CoinTypeUtils ethUtil = CoinTypeUtils.ETH;
        // The fourth argument receives the coin's enum name where getCoinAddress passes a
        // password.
        HDAccount.HDAccountAddress HDAccountAddress = walletStore.getExternalAddress(ethUtil.coinType,0, wid,ethUtil.name());
        return toEosPublicKeyString(HDAccountAddress.getPub());
    }

    private static String getEosOwnerAddress(String wid) {
        HdWalletStore walletStore = OntAccountDao.getInstance();
        CoinTypeUtils cointype = CoinTypeUtils.EOS;
        // The second argument picks owner (0) or active (1), matching the permission numbers
        // resolveKey maps to 1 and 2.
        String address = walletStore.getAddressOfType(cointype.coinType,0  ,wid,0, cointype.name());
        return address;
    }
    private static String getVexActiveAddress(String wid) {
        HdWalletStore walletStore = OntAccountDao.getInstance();
        CoinTypeUtils cointype = CoinTypeUtils.VEX;
        String address = walletStore.getAddressOfType(cointype.coinType,1  ,wid,0, cointype.name());
        return address;
    }
    private static String getVexOwnerAddress(String wid) {
        HdWalletStore walletStore = OntAccountDao.getInstance();
        CoinTypeUtils cointype = CoinTypeUtils.VEX;
        String address = walletStore.getAddressOfType(cointype.coinType,0  ,wid,0, cointype.name());
        return address;
    }

    public static boolean isEosSymbol(String symbol) {
        // With an empty coin name only the symbol test in isEosCoin can succeed, so this is a
        // case-insensitive comparison of symbol with "EOS".
        return isEosCoin("", symbol);
    }

    private static String getEthPrivateKey(String wid) {

        // Reads the ETH coin index recorded for this wallet and returns the address at that index;
        // deriveAccountPrivateKey uses it to locate the ETH key.
        int coinIndex = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinIndexByWalletId(CoinTypeUtils.ETH.name(), CoinTypeUtils.ETH.coinType, wid);
        HdWalletStore walletStore = OntAccountDao.getInstance();
        CoinTypeUtils cointype = CoinTypeUtils.ETH;
        String address = walletStore.getAddressOfType(cointype.coinType, coinIndex, wid, 0, cointype.name());
        if(TextUtils.isEmpty(address)){
            return address;
        }
        return address;
    }

    private static String getEosActiveAddress(String wid) {
        HdWalletStore walletStore = OntAccountDao.getInstance();
        CoinTypeUtils cointype = CoinTypeUtils.EOS;
        String address = walletStore.getAddressOfType(cointype.coinType, 1, wid,0, cointype.name());
        return address;
    }

    public static String getActiveCoinAddress(int coinType, String useridx, String password) {
        String publicKey="";
        // Index 1, the same index getEosActiveAddress uses for the active key.
        HDAccount.HDAccountAddress HDAccountAddress = OntAccountDao.getInstance().getExternalAddress(coinType, 1, useridx, password);
        if (CoinTypeUtils.isEOS(coinType)) {
            publicKey = toEosPublicKeyString(HDAccountAddress.getPub());
        } else {
            publicKey = HDAccountAddress.getAddress();
        }
        return publicKey;
    }

    public static void writeUint16(long i, OutputStream out) throws IOException {
        // Little-endian: the low byte goes first, so 0x1234 writes 0x34 then 0x12; bits above 16
        // are dropped.
        out.write((int)(i & 0xffL));
        out.write((int)((i >> 8) & 0xffL));
    }

    public static String getAccountKeyByPermission(String account,String mid,String permission,String key){
        String privKey = "";
        try {
            // The arguments are forwarded in this order: account as tip, mid as pass, permission
            // as accountName and key as wid. getPermissionName decides owner (1) or active (2).
            if(getPermissionName(account, permission).equals("owner")){
                privKey = resolveKey(account,mid,1,permission,key,true);
            }else {
                privKey = resolveKey(account,mid,2,permission,key,true);
            }
        } catch (Exception ignored) {
        }
        return privKey;
    }
    public static String toEosPublicKeyString(byte[] comPub)  {
        if (comPub == null) {
            return null;
        }
        try {
            // The RIPEMD-160 digest of the public key serves as a checksum; only its first 4 bytes
            // (8 hex digits) are appended.
            String mdHex = HexUtils.toHex(ripemd160(comPub));
            // For a 33-byte compressed key this gives 37 bytes: the key followed by the 4 checksum
            // bytes.
            String eosPublicKeyHeader = HexUtils.toHex(comPub) + mdHex.substring(0, 8);
            return "EOS" + AddressDecoder.encode(HexUtils.fromHex(eosPublicKeyHeader));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void writeUint64(long i, OutputStream out) throws IOException {
        // Writes all 8 bytes little-endian, lowest first, the same pattern as writeUint16 and
        // writeUint32.
        out.write((int)(i & 0xffL));
        out.write((int)((i >> 8) & 0xffL));
        out.write((int)((i >> 16) & 0xffL));
        out.write((int)((i >> 24) & 0xffL));
        out.write((int)((i >> 32)& 0xffL));
        out.write((int)((i >> 40) & 0xffL));
        out.write((int)((i >> 48) & 0xffL));
        out.write((int)((i >> 56) & 0xffL));
    }

    public static String getCurrentWalletActiveKey(String tip, String pass, String name) throws Exception {
        ManagerWalletDBHelper walletDBHelper = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String wid = walletDBHelper.getCurrentWalletId();
        // Permission 2 selects the active key of the named account in the currently selected
        // wallet.
        String key = resolveKey(tip, pass, 2, name, wid, true);
        return key;
    }




    public static String getActiveKey(String tip, String pass, String name, String walletid) throws Exception {
        String key = resolveKey(tip, pass, 2, name, walletid, true);
        return key;
    }



    public static String resolveKey(String tip, String pass, int permission, String accountName, String wid, boolean addWif) throws Exception {
        // The state selects the key source: 1 derives from the ETH path (coin type 60), 2 from the
        // EOS path (coin type 194), 3 decrypts a stored key; any other value leaves rawKeyHex
        // null.
        int type = EosAccountDBHelper.getInstance().queryEosAccountState(wid, accountName);
        String rawKeyHex = null;

        switch (type) {
            // key derived from the ETH wallet (coin type 60)
            case 1:
                int ktype = EosAccountDBHelper.getInstance().queryEosAccountPermissionstype(wid, tip, accountName);
                // The permission type records which keys the account has (1 owner only, 2 active
                // only, 3 both). Asking for one it lacks yields null rather than a wrong key.
                switch (ktype) {
                    // owner only
                    case 1:
                        if (permission == 2) {
                            rawKeyHex = null;
                        } else {
                            rawKeyHex = deriveAccountPrivateKey(pass, 60, permission,wid);
                        }
                        break;
                    // active only
                    case 2:
                        if (permission == 1) {
                            rawKeyHex = null;
                        } else {
                            // Example: state 1, permission type 2, permission 2 derives the active
                            // key from coin type 60; the same request with permission 1 returns
                            // null.
                            rawKeyHex = deriveAccountPrivateKey(pass, 60, permission,wid);
                        }
                        break;
                    // owner and active
                    case 3:
                        if (permission == 1) {
                            rawKeyHex = deriveAccountPrivateKey(pass, 60, permission,wid);
                        } else if (permission == 2) {
                            rawKeyHex = deriveAccountPrivateKey(pass, 60, permission,wid);
                        }

                        break;
                }
                break;

            // key derived from the EOS wallet (coin type 194)
            case 2:
                int kktype = EosAccountDBHelper.getInstance().queryEosAccountPermissionstype(wid, tip, accountName);
                switch (kktype) {
                    case 1:
                        if (permission == 2) {
                            rawKeyHex = null;
                        } else {
                            rawKeyHex = deriveAccountPrivateKey(pass, 194, permission,wid);
                        }
                        break;
                    case 2:
                        if (permission == 1) {
                            rawKeyHex = null;
                        } else {
                            rawKeyHex = deriveAccountPrivateKey(pass, 194, permission,wid);
                        }
                        break;
                    case 3:
                        if (permission == 1) {
                            rawKeyHex = deriveAccountPrivateKey(pass, 194, permission,wid);
                        } else if (permission == 2) {
                            // Example: state 2, permission type 3, permission 2 derives from coin
                            // type 194 with type 2, which looks up the EOS active address at index
                            // 1.
                            rawKeyHex = deriveAccountPrivateKey(pass, 194, permission,wid);
                        }
                        break;
                }
                break;
            // key stored encrypted in the database
            case 3:
                // Stored keys are returned exactly as decrypted and are never passed to toEosWif
                // (see the type != 3 test below).
                rawKeyHex = getEncryptedPrivateKey(pass, tip, permission, accountName, wid);
                break;
        }

        // Conversion needs a non-empty derived hex key and addWif set; otherwise the value,
        // possibly null, is returned unchanged.
        if (!TextUtils.isEmpty(rawKeyHex) && type != 3 && addWif) {
            return toEosWif(rawKeyHex);
        } else {
            return rawKeyHex;
        }
    }

    public static String getCurrentWalletAccountKey(String account, String mid, String permission) {
        // Uses the currently selected wallet id as the last argument; failures give "" as in
        // getAccountKeyByPermission.
        return getAccountKeyByPermission(account, mid, permission, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
    }

    public static boolean isEosCoin(String coinName, String symbol) {
        // Parsed as (symbol empty AND coinName is EOS) OR symbol is EOS, both case-insensitive. A
        // non-empty symbol therefore overrides the coin name: ("EOS", "ETH") is false.
        return TextUtils.isEmpty(symbol) && "EOS".equalsIgnoreCase(coinName) || "EOS".equalsIgnoreCase(symbol);
    }

    public static String getCurrentWalletOwnerKey(String tip, String pass, String name) throws Exception {
        ManagerWalletDBHelper walletDBHelper = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String wid = walletDBHelper.getCurrentWalletId();
        String key = resolveKey(tip, pass, 1, name, wid, true);
        return key;
    }


    public static String getActiveKeyNoCheck(String tip, String pass, String name, String walletid) throws Exception {
        // Same as getActiveKey but without WIF conversion, so a derived active key is returned as
        // hex.
        String key = resolveKey(tip, pass, 2, name, walletid, false);
        return key;
    }




    public static String toEosWif(String rawKeyHex) throws Exception {
        // The hex string is parsed as a non-negative number, so leading zeros in it do not matter.
        BigInteger rawKeyInt = new BigInteger(rawKeyHex, 16);
        //Account Private Key +1 Byte for Key Type
        byte[] ownerPBKey = toFixed32Bytes(rawKeyInt);
        // 37-byte layout: a 0x80 prefix byte, 32 key bytes, then 4 checksum bytes.
        byte[] wifKey = new byte[37];
        wifKey[0] = (byte) 0x80;
        System.arraycopy(ownerPBKey, ownerPBKey.length > 32 ? 1 : 0, wifKey, 1, 32);
        // The checksum is taken over the prefix plus key (the first 33 bytes) and its first 4
        // bytes fill positions 33–36 before encoding.
        byte[] sha = HashUtils.hash(wifKey, 0, 33).getBytes();
        System.arraycopy(sha, 0, wifKey, 33, 4);
        String eosWIF = AddressDecoder.encode(wifKey);
        return eosWIF;
    }


    public static String getKeyForWallet(String pass, String tip, int type, String account) {
        // Decrypts the stored key of the account in the current wallet; type is 1 for owner and 2
        // for active.
        String key = getEncryptedPrivateKey(pass, tip, type, account, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        return key;
    }

    public static void writeUint8(long i, OutputStream out) throws IOException {
        // Only the low 8 bits of the value are written.
        out.write((int)(i & 0xffL));
    }


    public static String getEncryptedPrivateKey(String pass, String tip, int type, String account,String wid ) {

        // Uses the same permission-type numbers as resolveKey. Asking for a key the account lacks,
        // or a missing or empty ciphertext, returns null before any decryption.
        int permissionType = EosAccountDBHelper.getInstance().queryEosAccountPermissionstype(wid, tip, account);
        String key="";
        //type 1: owner 2: active
        switch (permissionType) {
            case 1:
                if (type == 2) {
                    key = null;
                    break;
                }
                key = EosAccountDBHelper.getInstance().queryEosOwerPrivateKey(wid, tip, account);
                break;

            case 2:
                if (type == 1) {
                    key = null;
                    break;
                }
                key = EosAccountDBHelper.getInstance().queryEosActivePrivateKey(wid, tip, account);
                break;
            case 3:
                if (type == 1) {
                    key = EosAccountDBHelper.getInstance().queryEosOwerPrivateKey(wid, tip, account);
                } else if (type == 2) {
                    key = EosAccountDBHelper.getInstance().queryEosActivePrivateKey(wid, tip, account);
                }
                break;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // If decryption throws, null is returned.
        try {
            // The password decrypts the stored ciphertext.
            return EcKeyCipher.decrypt(key, pass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String getPublicKeyByPermission(String tip, String name){
        String pubKey = "";
            // Permission type 1 reads the stored owner public key; any other type, including an
            // unknown account, reads the active one.
            if(getPermissionName(tip, name).equals("owner")){
                pubKey = EosAccountDBHelper.getInstance().queryEosOwerPublicKey(tip, name);
            }else {
                pubKey = EosAccountDBHelper.getInstance().queryEosActivePublicKey(tip, name);
            }
        return pubKey;
    }

    // type: 1 owner private key ; 2 active private key
    public static String deriveAccountPrivateKey(String pass, int ctype, int type,String walletid) throws Exception {
        String rawKeyHex = null;
        // The HD account is rebuilt from the password for the given coin type; its key is then
        // matched against an address chosen below.
        HDAccount hdAccount = HdAccountHelper.createAccountForWallet(pass, ctype, walletid);
        String addr = null;
        String coinName = "";
        // Coin type 60 uses the ETH address at the wallet's recorded coin index; 194 uses the EOS
        // owner (index 0) or active (index 1) address, with the VEX address at the same index when
        // that is empty. Any other coin type leaves addr null and coinName empty.
        switch (ctype) {
            case 60:
                addr = getEthPrivateKey(walletid);
                coinName = CoinTypeUtils.ETH.name();
                break;
            case 194:
                coinName = CoinTypeUtils.EOS.name();
                //active
                if (type == 2) {
                    addr = getEosActiveAddress(walletid);
                    if (TextUtils.isEmpty(addr)){
                        addr = getVexActiveAddress(walletid);
                    }
                } else if (type == 1) {
                    addr = getEosOwnerAddress(walletid);
                    if (TextUtils.isEmpty(addr)){
                        addr = getVexOwnerAddress(walletid);
                    }
                }
                break;

        }

        DeterministicKey parentKey = hdAccount.findKeyByAddress(addr, ctype, walletid, coinName);
        // Falls back to the VEX addresses when the coin-specific search finds nothing (the VEX
        // fallback address above).
        if(parentKey==null){
            parentKey = hdAccount.findKeyByAddress(addr, CoinTypeUtils.VEX.coinType, walletid, CoinTypeUtils.VEX.name());
        }
        BigInteger priv = parentKey.getPrivKey();
        rawKeyHex = priv.toString(16);
        // toString(16) drops leading zeros, so a key whose first hex digit is 0 prints as 63
        // digits; one "0" restores the 64-digit form. Only the 63-digit case is padded.
        if (rawKeyHex.length() == 63) {
            rawKeyHex = "0" + rawKeyHex;
        }
        return rawKeyHex;
    }

    public static byte[] ripemd160(byte[] digest) throws Exception {
        RIPEMD160Digest ripemd160Digest = new RIPEMD160Digest();
        ripemd160Digest.update(digest, 0, digest.length);
        // RIPEMD-160 always produces 20 bytes, which is the size reported by the digest.
        byte[] ripemd160 = new byte[ripemd160Digest.getDigestSize()];
        ripemd160Digest.doFinal(ripemd160, 0);
        return ripemd160;
    }




    /**
     * Returns the value as exactly 32 big-endian bytes, left-padded with zeros
     * or with the leading sign byte dropped.
     */
    public static byte[] toFixed32Bytes(BigInteger i) {
        byte[] b = new byte[32];

        // toByteArray is minimal two's-complement, so a 256-bit value with its top bit set gets a
        // leading 0x00 sign byte and is 33 bytes long.
        byte[] r = i.toByteArray();
        if (r.length <= 32) {
            // Example: BigInteger 1 gives r = {0x01}, which is copied to b[31], leaving 31 zero
            // bytes in front.
            System.arraycopy(r, 0, b, 32 - r.length, r.length);
        } else {
            // Skipping r[0] drops the sign byte, so a 33-byte r fills b exactly.
            System.arraycopy(r, 1, b, 0, r.length - 1);
        }
        return b;
    }

    public static void writeUint32(long i, OutputStream out) throws IOException {
        // Little-endian, low byte first: 0x01020304 writes 04 03 02 01.
        out.write((int)(i & 0xffL));
        out.write((int)((i >> 8) & 0xffL));
        out.write((int)((i >> 16) & 0xffL));
        out.write((int)((i >> 24) & 0xffL));
    }


    public static void writeVarUint32(OutputStream out, int value) throws IOException {
        // The count is written in the variable-length encoding produced by VarIntEncoder.
        out.write(new VarIntEncoder(value).toBytes());
    }

    public static void writeBytes(OutputStream out, byte[] arr) throws IOException {
        out.write(arr);
    }



    public static void writeList(List list, OutputStream out) throws IOException {
        // Layout: element count as a varint, then each action's own serialization in list order.
        // Each element must be an EosAction, or the cast in the loop throws ClassCastException.
        writeVarUint32(out, list.size());
        for (EosAction EosAction : (List<EosAction>) list) {
            EosAction.serialize(out);
        }
    }

    public static long reverseByteOrder64(long ui64) {
        return ((ui64 & 0x00000000000000FFL) << 24) |
                ((ui64 & 0x000000000000FF00L) << 8) |
                ((ui64 & 0x0000000000FF0000L) >> 8) |
                ((ui64 & 0xFFFFFFFFFF000000L) >> 24);

    }



    public static String checkTransferAmount(FragmentActivity activity, String amountSource) {
        // Checks run in order and the first failure shows its dialog and returns null: a zero
        // amount, a leading ".", a non-number, then more than 4 fractional digits.
        if (BigDecimalUtils.isZero(amountSource)) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(activity, activity.getString(R.string.string_eos_intput_amount_is_zero));
            return null;
        } else if (amountSource.startsWith(".")) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(activity, activity.getString(R.string.string_eos_intput_amount_is_erro));
            return null;
        } else if (!ValidateUtils.isNumber(amountSource)) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(activity, activity.getString(R.string.string_eos_intput_amount_is_erro));
            return null;
        } else if (ValidateUtils.hasDecimalPoint(amountSource)) {
            String[] results = amountSource.split("\\.");
            if (results.length > 1) {
                // Example: "12.34567" has 5 fractional digits and is rejected, while "12.3456"
                // passes.
                if (results[1].length() > 4) {
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(activity, activity.getString(R.string.string_eos_transfer_amount_error));
                    return null;
                }
            }

        }

        // A valid amount is re-rendered with 4 decimal places via a double conversion.
        amountSource = ValidateUtils.formatDecimal(new BigDecimal(amountSource).doubleValue(), 4);

        return amountSource;
    }

    public static String checkRamBuyAmount(FragmentActivity activity, String ramPrice
            , String amountSource) {

        if (!TextUtils.isEmpty(ramPrice)) {
            // The amount is only checked here; the value divided below is the caller's original
            // string, not the reformatted one.
            if(TextUtils.isEmpty(checkTransferAmount(activity,amountSource))){
                return null;
            }
            // The amount divided by the RAM price, then divided by 1024 in formatRamAmount, gives
            // the RAM quantity.
            amountSource = BigDecimalUtils.divide(amountSource,ramPrice);
            String ram = EosKeyUtils.formatRamAmount(amountSource);
            if(!TextUtils.isEmpty(ram)) {
                // Integer.valueOf needs a whole-number string; the 0 passed to divide in
                // formatRamAmount is meant to produce one.
                int ramd = Integer.valueOf(ram);
                if(ramd < 1) {
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(activity, activity.getString(R.string.string_eos_intput_amount_is_too_low));
                    return null;
                }
            }

            return ram;
        } else {
            // Without a RAM price no quantity can be computed, so the user sees a price-failure
            // dialog.
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(activity, activity.getString(R.string.eos_get_ram_price_fail));
            return null;
        }
    }

    public static String formatRamQuantity(String amoutSource){
        // Divides by 1024 with BigDecimalUtils' default divide.
        amoutSource = BigDecimalUtils.divide(amoutSource, new BigDecimal(1024).toString());

        return amoutSource;
    }

    public static String formatRamAmount(String RamPrice
            ) {
        RamPrice = BigDecimalUtils.divide(RamPrice, new BigDecimal(1024).toString(),0);
        return RamPrice;
    }

    public static String getPermissionName(String accountName, String publickey) {
        // Only permission type 1 maps to "owner"; 2, 3 and any other value map to "active".
        int permissionType = EosAccountDBHelper.getInstance().queryEosAccountPermissionstype(accountName, publickey);
        if (permissionType == 1) {
            return "owner";
        } else {
            return "active";
        }
    }
}
