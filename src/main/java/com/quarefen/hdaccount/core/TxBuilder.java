package com.quarefen.hdaccount.core;

import com.quarefen.hdaccount.bean.TxParams;
import com.quarefen.hdaccount.utils.AddressChecker;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.Coin;
import org.bitcoinj.core.InsufficientMoneyException;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.SegwitAddress;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionOutPoint;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.script.Script;
import org.bitcoinj.script.ScriptBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * Builds unsigned UTXO transactions (bitcoinj's Transaction): the outputs to spend as its inputs,
 * the amount to the receiver, the data output when there is one, and what is left after the fee
 * back to the change address.
 */
public class TxBuilder {

    static final NetworkParameters PARAMS = MainNetParams.get();

    /** The version bytes of script-hash addresses: BTC and BCH, LTC, DOGE, BTG. */
    private static final List<Integer> SCRIPT_HASH_VERSIONS = Arrays.asList(0x05, 0x32, 0x16, 0x17);

    private static final TxBuilder instance = new TxBuilder();

    public static TxBuilder getInstance() {
        return instance;
    }

    /**
     * Throws InsufficientMoneyException when the outputs spent don't cover the amount and the fee. No
     * change output is made when nothing is left.
     */
    public Tx build(TxParams txParams) throws InsufficientMoneyException {
        Transaction transaction = new Transaction(PARAMS);
        long change = -txParams.getAmount() - txParams.getFee();
        for (Out out : txParams.getOuts()) {
            transaction.addInput(new TransactionInput(PARAMS, transaction, new byte[0],
                    new TransactionOutPoint(PARAMS, out.getOutSn(), Sha256Hash.wrap(out.getTxHash())), Coin.valueOf(out.getValue())));
            change += out.getValue();
        }
        if (change < 0) {
            throw new InsufficientMoneyException(Coin.valueOf(-change));
        }
        transaction.addOutput(Coin.valueOf(txParams.getAmount()), outputScript(txParams.getToAddress()));
        if (txParams.getOpReturn() != null) {
            transaction.addOutput(Coin.ZERO, ScriptBuilder.createOpReturnScript(txParams.getOpReturn()));
        }
        if (change > 0) {
            transaction.addOutput(Coin.valueOf(change), outputScript(txParams.getChangeAddress()));
        }
        Tx tx = new Tx();
        tx.setTransaction(transaction);
        tx.setSpentOuts(txParams.getOuts());
        return tx;
    }

    /** Pay to the witness key hash of a bc1 address, to the script hash or the key hash of a Base58 one. */
    private static Script outputScript(String address) {
        byte[] hash = keyHash(address);
        if (AddressChecker.isSegwitAddress(address)) {
            return ScriptBuilder.createP2WPKHOutputScript(hash);
        }
        return SCRIPT_HASH_VERSIONS.contains(Base58.decodeChecked(address)[0] & 0xff)
                ? ScriptBuilder.createP2SHOutputScript(hash) : ScriptBuilder.createP2PKHOutputScript(hash);
    }

    /** The 20-byte hash an address pays to: a bc1 address's witness program, else its Base58 payload. */
    static byte[] keyHash(String address) {
        if (AddressChecker.isSegwitAddress(address)) {
            return SegwitAddress.fromBech32(PARAMS, address).getWitnessProgram();
        }
        return Arrays.copyOfRange(Base58.decodeChecked(address), 1, 21);
    }
}
