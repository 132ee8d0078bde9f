/*
 * Packs an EosTransaction's binary form to hex once, when it is constructed. toJson later pairs
 * that hex with the transaction's signatures, read at call time, so signatures added after
 * construction still appear while later changes to the transaction body do not.
 */
package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed transaction in the form push_transaction takes: its signatures, the compression, and
 * the serialized transaction as hex.
 */
public class PackedTransaction {

    public enum CompressType { none }

    private final String packedTrx;
    private final CompressType compression;
    private final EosTransaction transaction;

    public PackedTransaction(EosTransaction transaction, CompressType compression) throws IOException {
        ByteArrayWriter writer = new ByteArrayWriter(512);
        transaction.serialize(writer);
        this.packedTrx = HexUtils.toHex(writer.toByteArray());
        this.compression = compression;
        this.transaction = transaction;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("signatures", new JSONArray(transaction.getSignatures()));
        // name() of the only constant gives the text "none".
        obj.put("compression", compression.name());
        // Context-free data is always sent empty.
        obj.put("packed_context_free_data", "");
        obj.put("packed_trx", packedTrx);
        return obj;
    }
}
