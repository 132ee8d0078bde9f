/*
 * The setters collect the header fields and the actions. Each sign call then serializes the whole
 * transaction afresh and appends one signature, so all setters must run before the first sign, and
 * several keys can sign the same bytes.
 */
package wallet.gem.com.gem.chain.transaction;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.VarIntEncoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import wallet.gem.com.gem.chain.crypto.hash.HashUtils;
import wallet.gem.com.gem.eos.bean.Actions;
import wallet.gem.com.gem.eos.crypto.ec.EcPrivateKey;
import wallet.gem.com.gem.eos.crypto.ec.EcSigner;
import wallet.gem.com.gem.eos.type.TypeChainId;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Signs a transaction a DApp built (Scatter's requestSignature): the header it gives (expiration
 * in UTC, reference block) and its actions are serialized in the chain's binary form, and
 * SHA-256(chain id + transaction + 32 zero bytes) is signed. build gives the signatures.
 */
public class EosTransactionBuilder {

    private String expiration;
    private long refBlockNum;
    private long refBlockPrefix;
    private List<EosAction> actions = new ArrayList<>();
    private final List<String> signatures = new ArrayList<>();

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setRefBlockNum(long refBlockNum) {
        this.refBlockNum = refBlockNum;
    }

    public void setRefBlockPrefix(long refBlockPrefix) {
        this.refBlockPrefix = refBlockPrefix;
    }

    public void setActions(List<EosAction> actions) {
        this.actions = actions;
    }

    public void sign(EcPrivateKey key, TypeChainId chainId) throws IOException, ParseException {
        ByteArrayWriter writer = new ByteArrayWriter(512);
        writer.write(chainId.getCid());
        serialize(writer);
        // The chain's signing digest ends with the hash slot of the context-free data; 32 zeros
        // mean the transaction carries none.
        writer.write(new byte[32]);
        signatures.add(EcSigner.sign(HashUtils.hash(writer.toByteArray()), key).toString());
    }

    /**
     * Returns the live list, not a copy, with one signature per sign call in call order; it is
     * empty if sign never ran.
     */
    public List<String> build() {
        return signatures;
    }

    private void serialize(ByteArrayWriter os) throws IOException, ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The expiration text has no zone or fraction and is read as UTC. It is reduced to whole
        // seconds since the epoch and then cast to the chain's 32-bit field.
        long seconds = format.parse(expiration).getTime() / 1000;
        os.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) seconds).array());
        // Only the low 16 bits of the reference block number are kept, so 70000 becomes 4464 and
        // is written as the bytes 0x70 0x11.
        os.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) refBlockNum).array());
        os.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) refBlockPrefix).array());
        // Each single zero byte is a varint 0, or the one-byte 0 of the CPU field; for the empty
        // list it is a count of 0.
        os.write(0);    // max_net_usage_words
        os.write(0);    // max_cpu_usage_ms
        os.write(0);    // delay_sec
        os.write(0);    // context_free_actions
        os.write(new VarIntEncoder(actions.size()).toBytes());
        for (EosAction action : actions) {
            Actions packed = new Actions();
            packed.setAccount(new TypeName(action.getAccount()));
            packed.setName(new TypeName(action.getName()));
            packed.setAuthorization(action.getAuthorization());
            packed.setData(action.getData().getAsString());
            packed.serialize(os);
        }
        os.write(0);    // transaction_extensions
    }
}
