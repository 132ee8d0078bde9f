package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action delegatebw: from, receiver, NET and CPU stakes, and the transfer flag (one byte); isEOS picks the symbol fill as in EosTransfer.
 */
public class EOSDelegatebw implements EosAction {

	private TypeName from;
	private TypeName receiver;
	private TypeAsset stakeNetQuantity;
	private TypeAsset stakeCpuQuantity;
	private boolean transfer;
	private boolean isEOS;

	public EOSDelegatebw(String from, String receiver, TypeAsset stakeNetQuantity, TypeAsset stakeCpuQuantity, boolean transfer, boolean isEOS) {
		this.from = new TypeName(from);
		this.receiver = new TypeName(receiver);
		this.stakeNetQuantity = stakeNetQuantity;
		this.stakeCpuQuantity = stakeCpuQuantity;
		this.transfer = transfer;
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
		return "delegatebw";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				from.serialize(os);
				receiver.serialize(os);
				stakeNetQuantity.serialize(os);
				TypeAsset.writeSymbolPadding(os, isEOS);
				stakeCpuQuantity.serialize(os);
				TypeAsset.writeSymbolPadding(os, isEOS);
				os.write(transfer ? 1 : 0);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
