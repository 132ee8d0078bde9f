package wallet.gem.com.gem.eos.bean;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An EOS asset such as "1.2500" EOS: the amount in its smallest unit as int64, then the
 * precision (the number of decimals given) and the symbol's letters. The zero bytes that fill the
 * symbol out to 7 are written by the action that holds the asset (see writeSymbolPadding).
 */
public class TypeAsset {

    private final long amount;
    private final int precision;
    private final String symbol;

    public TypeAsset(String amount, String symbol) {
        BigDecimal value = new BigDecimal(amount.trim());
        this.precision = Math.max(value.scale(), 0);
        this.amount = value.movePointRight(precision).longValueExact();
        this.symbol = symbol;
    }

    public void serialize(OutputStream os) throws IOException {
        os.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(amount).array());
        os.write(precision);
        os.write(symbol.getBytes());
    }

    /**
     * The fill after an asset's symbol, as EosTransfer writes it: 4 zero bytes after "EOS",
     * 3 after a 4-letter symbol.
     */
    static void writeSymbolPadding(OutputStream os, boolean isEOS) throws IOException {
        if (isEOS) {
            os.write(new byte[4]);
        } else {
            os.write(new byte[3]);
        }
    }
}
