package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.VarIntEncoder;

import java.io.OutputStream;
import java.util.List;

import wallet.gem.com.gem.eos.type.EosAction;
import wallet.gem.com.gem.eos.type.TypeName;

/**
 * Data of the system action voteproducer: voter, proxy (an empty name for none) and the producers voted for, in the given order.
 */
public class EOSVoteProducer implements EosAction {

	private TypeName voter;
	private TypeName proxy;
	private List<String> producers;

	public EOSVoteProducer(String voter, String proxy, List<String> producers) {
		this.voter = new TypeName(voter);
		this.proxy = new TypeName(proxy);
		this.producers = producers;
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
		return "voteproducer";
	}

	@Override
	public void serialize(OutputStream os) {
		if(os != null) {
			try {
				voter.serialize(os);
				proxy.serialize(os);
				os.write(new VarIntEncoder(producers.size()).toBytes());
				for(String producer : producers)
					new TypeName(producer).serialize(os);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
