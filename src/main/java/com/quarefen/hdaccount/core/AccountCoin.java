package com.quarefen.hdaccount.core;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.TransactionSignature;
import com.quarefen.hdaccount.utils.AddressChecker;

import org.bitcoinj.core.Coin;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionOutput;
import org.bitcoinj.core.Utils;
import org.bitcoinj.core.VarInt;
import org.bitcoinj.script.ScriptBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
            Sha256Hash hash = sigHash == TransactionSignature.SigHash.ALL_FORKID_BTG
                    ? forkIdHash(transaction, i, scriptCode, out.getValue(), sigHash.value)
                    : AddressChecker.isSegwitAddress(out.getOutAddress()) || sigHash == TransactionSignature.SigHash.ALL_FORKID
                    ? transaction.hashForWitnessSignature(i, scriptCode, Coin.valueOf(out.getValue()), (byte) sigHash.value)
                    : transaction.hashForSignature(i, scriptCode, (byte) sigHash.value);
            hashes.add(hash.getBytes());
        }
        return hashes;
    }

    /** BIP-143's hash with all 32 bits of the sighash type, as BTG's fork id needs (bitcoinj takes one byte). */
    private static Sha256Hash forkIdHash(Transaction tx, int index, byte[] scriptCode, long value, int type) {
        ByteArrayOutputStream prevouts = new ByteArrayOutputStream();
        ByteArrayOutputStream sequences = new ByteArrayOutputStream();
        ByteArrayOutputStream outputs = new ByteArrayOutputStream();
        ByteArrayOutputStream preimage = new ByteArrayOutputStream();
        try {
            for (TransactionInput input : tx.getInputs()) {
                prevouts.write(input.getOutpoint().bitcoinSerialize());
                Utils.uint32ToByteStreamLE(input.getSequenceNumber(), sequences);
            }
            for (TransactionOutput output : tx.getOutputs()) {
                outputs.write(output.bitcoinSerialize());
            }
            TransactionInput input = tx.getInput(index);
            Utils.uint32ToByteStreamLE(tx.getVersion(), preimage);
            preimage.write(Sha256Hash.hashTwice(prevouts.toByteArray()));
            preimage.write(Sha256Hash.hashTwice(sequences.toByteArray()));
            preimage.write(input.getOutpoint().bitcoinSerialize());
            preimage.write(new VarInt(scriptCode.length).encode());
            preimage.write(scriptCode);
            Utils.int64ToByteStreamLE(value, preimage);
            Utils.uint32ToByteStreamLE(input.getSequenceNumber(), preimage);
            preimage.write(Sha256Hash.hashTwice(outputs.toByteArray()));
            Utils.uint32ToByteStreamLE(tx.getLockTime(), preimage);
            Utils.uint32ToByteStreamLE(type, preimage);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Sha256Hash.twiceOf(preimage.toByteArray());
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
