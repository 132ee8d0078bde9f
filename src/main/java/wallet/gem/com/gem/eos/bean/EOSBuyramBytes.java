/*
 * Builds the data of the buyrambytes action. serialize writes the payer and receiver names and
 * then the byte count as four little-endian bytes, and dataAsHex returns that same byte sequence
 * as hex.
 */
package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action buyrambytes: payer, receiver, and the RAM bytes bought (uint32).
 */
public class EOSBuyramBytes implements EosAction {

	private TypeName payer;
	private TypeName receiver;
	/**
	 * Held as a long but written as a 32-bit value; the cast keeps only the low 32 bits, so 8192
	 * is written as 00 20 00 00.
	 */
	private long bytes;

	public EOSBuyramBytes(String payer, String receiver, long bytes) {
		this.payer = new TypeName(payer);
		this.receiver = new TypeName(receiver);
		this.bytes = bytes;
	}

	/**
	 * Hex form of exactly the bytes serialize writes.
	 */
	public String dataAsHex() {
		ByteArrayWriter writer = new ByteArrayWriter(255);
		serialize(writer);
		return HexUtils.toHex(writer.toByteArray());
	}

	public String getActionName() {
		return "buyrambytes";
	}

	@Override
	public void serialize(OutputStream os) {
		// A null stream writes nothing and throws nothing.
		if(os != null) {
			try {
				payer.serialize(os);
				receiver.serialize(os);
				os.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) bytes).array());
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
