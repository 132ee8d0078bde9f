package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action refund: the owner whose unstaked tokens are claimed.
 */
public class EOSRefund implements EosAction {

	private TypeName owner;

	public EOSRefund(String owner) {
		this.owner = new TypeName(owner);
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
		return "refund";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				owner.serialize(os);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
