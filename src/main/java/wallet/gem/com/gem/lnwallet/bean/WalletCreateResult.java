package wallet.gem.com.gem.lnwallet.bean;

import com.quarefen.hdaccount.bean.LnHdAddressEntity;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicException;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicHelper;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;

import java.util.Arrays;

/**
 * A Lightning wallet made from its mnemonic entropy (16 random bytes, or the entropy of the words
 * imported) and stored with its one BTC address: the native segwit address at m/84'/0'/0'/0/0.
 * The wallet id is the double SHA-256 of the master public key; the stored entropy (mnemonic_seed),
 * BIP-39 seed (seed) and wallet id (encrypt_wallet_id) are encrypted with the password's hash.
 */
public class WalletCreateResult {
    private final LnHdWalletEntity wallet;
    private final String address;
    private final byte[] seed;
    private final DeterministicKey masterKey;

    public WalletCreateResult(MnemonicHelper helper, String pwd, String name, byte[] entropy, boolean isNew,
                              boolean english) throws MnemonicException.MnemonicLengthException {
        MnemonicCode code = MnemonicCode.getInstance();
        MnemonicWordList wordList = english ? MnemonicWordList.English : MnemonicWordList.ZhCN;
        code.setWordList(wordList);
        seed = MnemonicCode.toSeed(code.toMnemonic(entropy), "");
        masterKey = HDKeyDerivation.createMasterPrivateKey(seed);
        String walletId = HexUtils.toHex(HashUtils.hash(HashUtils.hash(masterKey.getPubKey())));
        byte[] key = HashUtils.hashPassword(pwd);

        wallet = new LnHdWalletEntity();
        wallet.setWalletId(walletId);
        wallet.setWalletName(name);
        wallet.setEntropy("");
        wallet.setSeed(CryptoUtils.encrypt(key, HexUtils.toHex(seed)));
        wallet.setMnemonicSeed(CryptoUtils.encrypt(key, HexUtils.toHex(entropy)));
        wallet.setCurrent("1");
        // Imported words are already written down somewhere; a new wallet still needs its backup.
        wallet.setBackup(isNew ? "0" : "1");
        wallet.setEncryptWalletId(CryptoUtils.encrypt(key, walletId));
        wallet.setNew(isNew ? "1" : "0");
        wallet.setWordsType(wordList.name());
        wallet.setRemarks("");
        wallet.setCoinType("BTC");
        wallet.setEncryptedPassword("");
        wallet.setBiometrics("0");

        DeterministicKey addressKey = masterKey.deriveHardened(84).deriveHardened(0).deriveHardened(0)
                .deriveSoftened(0).deriveSoftened(0);
        address = AddressChecker.encodeBech32(AddressChecker.hashPublicKey(addressKey.getPubKey()), 0);
        LnHdAddressEntity entity = new LnHdAddressEntity();
        entity.setWalletId(walletId);
        entity.setCoinType("BTC");
        entity.setPath("m/84'/0'/0'/0/0");
        entity.setIdx("0");
        entity.setAddress(address);
        entity.setPublic(HexUtils.toHex(addressKey.getPubKey()));
        entity.setRemarks("");
        entity.setHostAddr("");
        entity.setIssued("0");
        entity.setSynced("0");
        entity.setSegWit("1");
        addressKey.wipe();

        WalletDaoHolder.walletDao.insertLnWallet(wallet);
        WalletDaoHolder.walletDao.insertLnAddress(entity);
    }

    public LnHdWalletEntity getWallet() {
        return wallet;
    }

    public String getAddress() {
        return address;
    }

    /** The BIP-39 seed the master key is made from. */
    public byte[] getSeed() {
        return seed;
    }

    public DeterministicKey getMasterKey() {
        return masterKey;
    }

    /** The master public key in hex, which the server checks proofs of work against. */
    public String getFirstKey() {
        return HexUtils.toHex(masterKey.getPubKey());
    }

    /** Wipes the seed and the master key once they are no longer needed. */
    public void clear() {
        Arrays.fill(seed, (byte) 0);
        masterKey.wipe();
    }
}
