/*
 * Carries one UTXO transaction from building to broadcast. The builder fills in the bitcoinj
 * Transaction and the outputs its inputs spend. A signer then sets either scripts or inputScripts,
 * with one unlocking script per input. toHex writes those scripts into the inputs and serializes
 * the result. Input i, spent output i and script i line up by index throughout, so the three lists
 * must keep the same order. The remaining fields only hold values for callers through their
 * getters and setters.
 */
package com.quarefen.hdaccount.core;

import com.quarefen.hdaccount.script.Script;
import com.quarefen.hdaccount.utils.AddressChecker;

import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionWitness;
import org.bitcoinj.core.Utils;
import org.bitcoinj.script.ScriptChunk;

import java.util.ArrayList;
import java.util.List;

/**
 * A UTXO transaction as built (bitcoinj's Transaction, and the outputs its inputs spend) and signed:
 * the coin it is for and each input's script (signature and public key), as HDAccount's scripts or
 * the Lightning wallet's inputScripts (programs).
 */
public class Tx {

    /**
     * Changed in place by toHex, which sets each input's script or witness.
     */
    private Transaction transaction;
    /**
     * Element i is the output that input i spends; toHex reads its address to choose between a
     * witness and a script.
     */
    private List<Out> spentOuts;

    /**
     * Holds objects of this package's Script class; toHex uses this list whenever it is not null
     * and then ignores inputScripts.
     */
    private List scripts;
    /**
     * Raw byte[] programs, read by toHex only when scripts is null.
     */
    private ArrayList inputScripts;
    private int coinType;
    private int bifId;
    private String coinName;
    private String signCoinName;
    private String blockHash;

    public List getScripts() {
        return scripts;
    }

    public void setScripts(List scripts) {
        this.scripts = scripts;
    }

    public ArrayList getInputScripts() {
        return inputScripts;
    }

    public void setInputScripts(ArrayList inputScripts) {
        this.inputScripts = inputScripts;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public int getBifId() {
        return bifId;
    }

    public void setBifId(int bifId) {
        this.bifId = bifId;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getSignCoinName() {
        return signCoinName;
    }

    public void setSignCoinName(String signCoinName) {
        this.signCoinName = signCoinName;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public List<Out> getSpentOuts() {
        return spentOuts;
    }

    public void setSpentOuts(List<Out> spentOuts) {
        this.spentOuts = spentOuts;
    }

    /**
     * The signed transaction as it is broadcast, in hex: an input spending a bc1 output gets its
     * script's pushes as its witness, any other the script itself.
     */
    public String toHex() {
        List programs = scripts != null ? scripts : inputScripts;
        // Loops over the scripts, not the inputs, so every input needs a script at the same index.
        for (int i = 0; i < programs.size(); i++) {
            Object script = programs.get(i);
            org.bitcoinj.script.Script program = new org.bitcoinj.script.Script(
                    script instanceof Script ? ((Script) script).getProgram() : (byte[]) script);
            TransactionInput input = transaction.getInput(i);
            // For a bc1 spend, each push of the script becomes one witness item: a script holding
            // a signature and a public key gives a two-item witness, and the input's script stays
            // as the builder left it.
            if (AddressChecker.isSegwitAddress(spentOuts.get(i).getOutAddress())) {
                List<ScriptChunk> chunks = program.getChunks();
                TransactionWitness witness = new TransactionWitness(chunks.size());
                for (int j = 0; j < chunks.size(); j++) {
                    witness.setPush(j, chunks.get(j).data);
                }
                input.setWitness(witness);
            } else {
                input.setScriptSig(program);
            }
        }
        // A second call rewrites the same inputs from the same scripts, so it yields the same hex.
        return Utils.HEX.encode(transaction.bitcoinSerialize());
    }
}
