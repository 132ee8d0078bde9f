package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action undelegatebw: from, receiver, and the NET and CPU stakes released; isEOS picks the symbol fill as in EosTransfer.
 */
public class EOSUndelegatebw implements EosAction {

	private TypeName from;
	private TypeName receiver;
	private TypeAsset unstakeNetQuantity;
	private TypeAsset unstakeCpuQuantity;
	private boolean isEOS;

	public EOSUndelegatebw(String from, String receiver, TypeAsset unstakeNetQuantity, TypeAsset unstakeCpuQuantity, boolean isEOS) {
		this.from = new TypeName(from);
		this.receiver = new TypeName(receiver);
		this.unstakeNetQuantity = unstakeNetQuantity;
		this.unstakeCpuQuantity = unstakeCpuQuantity;
		this.isEOS = isEOS;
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
		return "undelegatebw";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				from.serialize(os);
				receiver.serialize(os);
				unstakeNetQuantity.serialize(os);
				TypeAsset.writeSymbolPadding(os, isEOS);
				unstakeCpuQuantity.serialize(os);
				TypeAsset.writeSymbolPadding(os, isEOS);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
