package com.quarefen.hdaccount.core;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.TransactionSignature;
import com.quarefen.hdaccount.utils.AddressChecker;

import org.bitcoinj.core.Coin;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.script.ScriptBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A UTXO coin for signing: its name, coin type and sub-chain (bifId; 3 counts values in tenths).
 */
public class AccountCoin {

    private final String name;
    private final int coinType;
    private final int bifID;

    public AccountCoin(String name, int coinType, int bifID) {
        this.name = name;
        this.coinType = coinType;
        this.bifID = bifID;
    }

    public String getName() {
        return name;
    }

    public int getCoinType() {
        return coinType;
    }

    public int getBifID() {
        return bifID;
    }

    /**
     * The hash each input's signature signs, in input order (outs are the outputs the inputs spend),
     * with the coin's sighash flags over the pay-to-key-hash script of the spent output's key: BIP-143's
     * for an input spending a bc1 output and for the coins that sign with the fork id (BCH, BTG), else
     * the legacy one.
     */
    public List<byte[]> getUnsignedInHashes(Tx tx, List<Out> outs, String coinName) {
        TransactionSignature.SigHash sigHash = CoinTypeUtils.getByName(coinName).sigHash;
        Transaction transaction = tx.getTransaction();
        List<byte[]> hashes = new ArrayList<>();
        for (int i = 0; i < outs.size(); i++) {
            Out out = outs.get(i);
            byte[] scriptCode = ScriptBuilder.createP2PKHOutputScript(TxBuilder.keyHash(out.getOutAddress())).getProgram();
            Sha256Hash hash = AddressChecker.isSegwitAddress(out.getOutAddress()) || sigHash == TransactionSignature.SigHash.ALL_FORKID
                    ? transaction.hashForWitnessSignature(i, scriptCode, Coin.valueOf(out.getValue()), (byte) sigHash.value)
                    : transaction.hashForSignature(i, scriptCode, (byte) sigHash.value);
            hashes.add(hash.getBytes());
        }
        return hashes;
    }

    /** The Lightning wallet's inputs, all spending its bc1 outputs. */
    public List<byte[]> getBc1UnsignedInHashes(Tx tx, List<Out> outs, String pwd) {
        return getUnsignedInHashes(tx, outs, CoinTypeUtils.BTC.name());
    }

    /** A version other than 0 replaces the transaction's (1). */
    public void handleVersion(Tx tx, int version) {
        if (version != 0) {
            tx.getTransaction().setVersion(version);
        }
    }
}
