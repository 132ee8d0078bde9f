package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.ByteArrayWriter;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.gem.eos.crypto.ec.EcPrivateKey;
import wallet.gem.com.gem.eos.crypto.ec.EcSignature;
import wallet.gem.com.gem.eos.crypto.ec.EcSigner;
import wallet.gem.com.gem.eos.type.TypeChainId;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;
import wallet.gem.com.gem.chain.crypto.hash.HashUtils;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;

/**
 * Header fields and actions of one transaction. serialize gives the binary form that is signed,
 * and toJson gives the form that is submitted.
 */
public class EosTransaction implements Serializable {

	private String           expiration;
	private long             ref_block_num;
	private long             ref_block_prefix;
	private int				 max_net_usage_words	= 0;
	private int				 max_cpu_usage_ms		= 0;
	private int				 delay_sec				= 0;
	private ArrayList<String> context_free_actions	= new ArrayList<String>();
	private ArrayList<Actions> actions 				= new ArrayList<Actions>();
	private ArrayList<String> transaction_extensions= new ArrayList<String>();
	private ArrayList<String> signatures			= new ArrayList<String>();
	private ArrayList<String> context_free_data		= new ArrayList<String>();

	public EosTransaction() {}
	

	/**
	 * Convert a date/time string in format 'yyyy-MM-ddTHH:mm:ss' to a Date instance.
	 * @param dateStr - required date/time string
	 * @return resultant Date instance, or the current date if the string cannot be parsed
	 */
	private Date getExpirationAsDate(String dateStr) {
		// The expiration string is in UTC, so the format is read in UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}

	/**
	 * Serialise the header data of this transaction in the format specified by the EOS protocol.
	 * @param outputStream - required ByteArrayOutputStream
	 * @throws IOException - thrown if anything goes wrong
	 */
	private void headerSerialize(ByteArrayOutputStream outputStream) throws IOException {
		// A null stream writes nothing and throws nothing.
		if(outputStream != null) {
			// The header field order is fixed: expiration, block number, block prefix, then the
			// three variable-length limits. Integer division truncates, so 1999 ms becomes 1 s.
			EosKeyUtils.writeUint32(getExpirationAsDate(expiration).getTime() / 1000, outputStream);	// convert from Java-msec to C-sec!
			EosKeyUtils.writeUint16(ref_block_num, outputStream);
			EosKeyUtils.writeUint32(ref_block_prefix, outputStream);
			EosKeyUtils.writeVarUint32(outputStream, max_net_usage_words);
			EosKeyUtils.writeVarUint32(outputStream, max_cpu_usage_ms);
			EosKeyUtils.writeVarUint32(outputStream, delay_sec);
		}
	}

	public ArrayList<Actions> getActions() {
		return actions;
	}

	public ArrayList<String> getContext_free_actions() {
		return context_free_actions;
	}

	public ArrayList<String> getContext_free_data() {
		return context_free_data;
	}

	public int getDelay_sec() {
		return delay_sec;
	}

	/**
	 * Build the signable data for this transaction containing the chain id, the current transaction and context free data.
	 * The digest of the data must be computed and signed to validate this transaction.
	 * @param chain - cid field of chain when signing on testnet/mainnet
	 * @return required byte array containing the desired signable data.
	 * @throws IOException thrown if anything goes wrong
	 */
	public byte[] getDigestForSignature(TypeChainId chain) throws IOException {
		ByteArrayWriter writer = new ByteArrayWriter(255);
		// The chain id comes before the transaction bytes. Changing this order changes every
		// digest and so every signature.
		EosKeyUtils.writeBytes(writer, chain.getCid());		// Sign the chain id
		serialize(writer);
		// With an empty context_free_data, the bytes of HashUtils.mnemonicLanguage are appended.
		// With a non-empty list nothing more is written, and the list's own entries are never
		// written here.
		if(context_free_data.size() <= 0)
			EosKeyUtils.writeBytes(writer, HashUtils.mnemonicLanguage.getBytes());
		return writer.toByteArray();
	}

	public String getExpiration() {
		return expiration;
	}

	public int getMax_cpu_usage_ms() {
		return max_cpu_usage_ms;
	}

	public int getMax_net_usage_words() {
		return max_net_usage_words;
	}

	
	public long getRef_block_num() {
		return ref_block_num;
	}

	public long getRef_block_prefix() {
		return ref_block_prefix;
	}

	public ArrayList<String> getSignatures() {
		return signatures;
	}

	public ArrayList<String> getTransaction_extensions() {
		return transaction_extensions;
	}

	/**
	 * Serialise this transaction.
	 * @param osw - required output stream
	 * @throws IOException - thrown if anything goes wrong
	 */
	public void serialize(ByteArrayOutputStream osw) throws IOException {
		headerSerialize(osw);
		EosKeyUtils.writeList(context_free_actions, osw);	// context_free_actions
		// The count is written before the actions so a reader knows how many follow.
		EosKeyUtils.writeVarUint32(osw, actions.size());	// Serialise 'action' objects
		for(Actions action: actions)
			action.serialize(osw);
		EosKeyUtils.writeList(transaction_extensions, osw);	// transaction_extensions
	}


	/**
	 * The list setters copy their argument. A null list throws NullPointerException.
	 */
	public void setActions(List<Actions> actions) {
		this.actions = new ArrayList<Actions>(actions);
	}

	public void setContext_free_actions(List<String> actions) {
		context_free_actions = new ArrayList<String>(actions);
	}

	public void setContext_free_data(List<String> data) {
		this.context_free_data = new ArrayList<String>(data);
	}

	public void setDelay_sec(int delay_sec) {
		this.delay_sec = delay_sec;
	}


	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public void setMax_cpu_usage_ms(int max_cpu_usage_ms) {
		this.max_cpu_usage_ms = max_cpu_usage_ms;
	}

	public void setMax_net_usage_words(int max_net_usage_words) {
		this.max_net_usage_words = max_net_usage_words;
	}

	public void setRef_block_num(long ref_block_num) {
		this.ref_block_num = ref_block_num;
	}

	public void setRef_block_prefix(long ref_block_prefix) {
		this.ref_block_prefix = ref_block_prefix;
	}

	public void setSignatures(List<String> signatures) {
		this.signatures = new ArrayList<String>(signatures);
	}

	public void setTransaction_extensions(List<String> transaction_extensions) {
		this.transaction_extensions = new ArrayList<String>(transaction_extensions);
	}

	/**
	 * Sign this transaction using the private key provided.
	 * @param privateKeyWif - required private key in WIF to sign this transaction
	 * @param chain - TypeChainId
	 * @return resultant signature as a string
	 * @throws Exception thrown if anything goes wrong
	 */
	public String sign(String privateKeyWif, TypeChainId chain) throws Exception {
		// The signature covers HashUtils.hash of these bytes, not the raw bytes.
		byte[] data = getDigestForSignature(chain);
		LogUtils.debug(HexUtils.toHex(data));
		// convert private key WIF to internal format and sign hashed transaction
		EcSignature sig1 = EcSigner.sign(HashUtils.hash(data), new EcPrivateKey(privateKeyWif));


		LogUtils.debug("sig2=="+sig1.toString());
		// return the signature for the data
		return sig1.toString();

	}

	/**
	 * Return the transaction as a JSONObject.
	 * This JSONObject is suitable for submitting to push_transaction after signing. 
	 * @return the transaction as a JSONObject
	 * @throws JSONException thrown if there is a problem
	 */
	public JSONObject toJson() throws JSONException {
		// Only the actions and the scalar header fields come from this object. The four list
		// fields are always written as empty arrays, whatever they hold.
		JSONObject obj = new JSONObject();

		JSONArray actionArray = new JSONArray();
		for(Actions action: this.actions) {
			JSONObject jo = new JSONObject();
			jo.put("name", action.getName().getStrName());
			jo.put("data", action.getData());
			jo.put("account", action.getAccount().getStrName());
			JSONArray jsonAuth = new JSONArray();
			for(TypePermissionLevel tpl: action.getAuthorization()) {
				JSONObject jp = new JSONObject();
				jp.put("actor", tpl.getActor().getStrName());
				jp.put("permission", tpl.getPermission().getStrName());
				jsonAuth.put(jp);
			}
			jo.put("authorization", jsonAuth);
			actionArray.put(jo);
		}
		obj.put("actions", actionArray);
		// fill in this transaction object
		obj.put("delay_sec",  delay_sec);
		obj.put("expiration", expiration);
		obj.put("max_cpu_usage_ms", max_cpu_usage_ms);
		obj.put("max_net_usage_words", max_net_usage_words);
		obj.put("ref_block_num", ref_block_num);
		obj.put("ref_block_prefix", ref_block_prefix);
		JSONArray jsonSignatures = new JSONArray();
		JSONArray jsonExtensions = new JSONArray();
		JSONArray jsonFreeData = new JSONArray();
		JSONArray jsonFreeActions = new JSONArray();
		obj.put("signatures", jsonSignatures);
		obj.put("transaction_extensions", jsonExtensions);
		obj.put("context_free_data", jsonFreeData);
		obj.put("context_free_actions", jsonFreeActions);
		return obj;
	}
}
