package wallet.gem.com.gem.eos.bean;

import android.text.TextUtils;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action newaccount: creator, new name, then the owner and the active
 * authority, each one key of weight 1 with threshold 1. Without an owner key the creator's owner
 * key stands in.
 */
public class EOSNewAccount implements EosAction {

	private TypeName creator;
	private TypeName name;
	private String ownerKey;
	private String activeKey;

	public EOSNewAccount(String creator, String name, String ownerKey, String activeKey, String createrOwnerKey) {
		this.creator = new TypeName(creator);
		this.name = new TypeName(name);
		this.ownerKey = TextUtils.isEmpty(ownerKey) ? createrOwnerKey : ownerKey;
		this.activeKey = activeKey;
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
		return "newaccount";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				creator.serialize(os);
				name.serialize(os);
				writeAuthority(os, ownerKey);
				writeAuthority(os, activeKey);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * threshold 1, one key (type 0 = K1, its 33 bytes, weight 1), no accounts, no waits.
	 */
	private void writeAuthority(OutputStream os, String publicKey) throws Exception {
		os.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) 1).array());
		os.write(1);		// one key
		os.write(0);		// key type K1
		os.write(publicKeyBytes(publicKey));
		os.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 1).array());
		os.write(0);		// no accounts
		os.write(0);		// no waits
	}

	/**
	 * "EOS" + Base58(33 key bytes + 4 checksum bytes) gives the 33 key bytes.
	 */
	private static byte[] publicKeyBytes(String publicKey) throws Exception {
		byte[] decoded = AddressDecoder.decode(publicKey.substring(3));
		return Arrays.copyOf(decoded, 33);
	}
}
