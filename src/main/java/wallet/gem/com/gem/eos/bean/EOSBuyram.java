package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action buyram: payer, receiver and the tokens spent; isEOS picks the symbol fill as in EosTransfer.
 */
public class EOSBuyram implements EosAction {

	private TypeName payer;
	private TypeName receiver;
	private TypeAsset quant;
	private boolean isEOS;

	public EOSBuyram(String payer, String receiver, TypeAsset quant, boolean isEOS) {
		this.payer = new TypeName(payer);
		this.receiver = new TypeName(receiver);
		this.quant = quant;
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
		return "buyram";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				payer.serialize(os);
				receiver.serialize(os);
				quant.serialize(os);
				TypeAsset.writeSymbolPadding(os, isEOS);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
