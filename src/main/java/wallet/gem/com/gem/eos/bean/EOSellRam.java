package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action sellram: the account and the RAM bytes sold (int64).
 */
public class EOSellRam implements EosAction {

	private TypeName account;
	private long bytes;

	public EOSellRam(String account, long bytes) {
		this.account = new TypeName(account);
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
		return "sellram";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				account.serialize(os);
				os.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(bytes).array());
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
