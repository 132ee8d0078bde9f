package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;

import wallet.gem.com.gem.eos.type.TypeName;
import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;

/**
 * A class representing a message to be submitted to the EOS network to transfer a quantity of cryptocurrency assets from one user to another.
 * These messages are entities that contain a 'data' field used in transmitting a message to the EOS network.
 * These 'data' fields contain the serialised Java objects.
 */
public class EosTransfer  implements EosAction{

	/**
	 * Every constructor sets this flag, so this initial value is always overwritten.
	 */
	private boolean isEOS=true;
	private TypeName from;				// 64 bit value
	private TypeName to;				// 64 bit value
	private TypeAsset quantity;			// the asset to be transferred

	private String memo;			// note accompanying this transfer (possibly null)
	private String actor;


	/**
	 * @param from - the creator of this action
	 * @param to - recipient
	 * @param amount - the asset to be transferred
	 * @param memo - any optional accompanying note
	 * @param actor - name returned as the creator of this action
	 * @param isEOS - selects how the data following the quantity is written
	 */
	public EosTransfer(String from, String to, TypeAsset amount, String memo, String actor,boolean isEOS) {
		this.from    = new TypeName(from);
		this.to      = new TypeName(to);
		this.quantity= amount;
		this.memo    = memo;
		this.actor   = actor;
		this.isEOS=isEOS;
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
		return "transfer";
	}
	
	/**
	 * Return the name of the actor of this action.
	 * @return actor name
	 */
	public String getCreatorName() {
		return actor;
	}


	/**
	 * Transfer data is a custom data object serialised as a byte array before being attached to the outgoing message.
	 * The data used here is 'from', 'to', 'quantity' and 'memo'.
	 * @param os - OutputStream used in creating serialised data for this instance.
	 */
	@Override
	public void serialize(OutputStream os) {
		// A null stream writes nothing.
		if(os != null) {
			from.serialize(os);
			to.serialize(os);
			try {
				quantity.serialize(os);
				// The flag picks what follows the quantity: true writes a 4-byte zero, false
				// writes a 2-byte zero plus one zero byte, giving 3 bytes.
				if(isEOS){
					EosKeyUtils.writeUint32(0L, os);
				}else{
					EosKeyUtils.writeUint16(0L, os);
					EosKeyUtils.writeBytes(os,new byte[]{0});
				}
				if(memo != null) {
					byte[] buff = memo.getBytes();	// platform default encoding
					// Length prefix, then the bytes; the memo "hi" gives a length of 2 and two
					// bytes. A null memo writes the same single zero length as an empty memo.
					EosKeyUtils.writeVarUint32(os, buff.length);	// memo is an array of bytes
					EosKeyUtils.writeBytes(os, buff);
				}
				else
					EosKeyUtils.writeVarUint32(os, 0);	// no memo so amount written is zero
			}
			catch(Exception ex) {
				// Failures are only printed. The caller gets no exception, and the stream may hold
				// only part of the data.
				ex.printStackTrace();
			}
		}
	}

}
