/*
 * Builds the hex text that gets signed for one call and signs it with a keypair through Nacl,
 * keeping the signature as hex. The constructor sets method and nonce, and the setters fill in the
 * call arguments. toString lays out the nonce, the method index, the arguments for that method, a
 * fixed era and a fixed genesis hash. sign decodes that text to bytes, signs it and stores the
 * result for getHex. DotTransaction creates one of these in its own sign step and copies its
 * fields into it.
 */
package wallet.gem.com.gem.polka.bean;

import android.text.TextUtils;

import com.quarefen.hdaccount.utils.HexUtils;

import java.util.List;

import org.polkadot.utils.crypto.Nacl;
import org.polkadot.utils.crypto.Types;

import wallet.gem.com.gem.polka.PolkaKeyUtils;

/**
 * 支出的明文
 */
public class DotPayload {

    /**
     * 支出类型
     */
    @DotMethod.CallType
    private String method;

    /**
     * nonce值
     */
    private long nonce;

    /**
     * 接收者公钥
     */
    private String receiverPubKey;

    /**
     * 收益者类型，取值见 DotPayee
     */
    @DotPayee.Type
    private String payee;

    /**
     * 金额
     */
    private long amount;

    /**
     * 提名的验证人地址列表
     */
    private List<String> validatorAddressList;

    /**
     * 私钥签名后的Payload的十六进制表示
     */
    private String hex;

    /**
     * Only the method and nonce are set here. Any arguments the method needs must be set before
     * sign, because toString throws when a required one is empty.
     */
    public DotPayload(@DotMethod.CallType String m, long n) {
        method = m;
        nonce = n;
    }

    /**
     * This is null until sign has completed.
     */
    public String getHex() {
        return hex;
    }

    /**
     * Appended after the call arguments; DotTransaction writes the same "00" as its era.
     */
    private static final String era = "00";
    /**
     * This is a constant rather than a field, so every payload ends with these same 64 hex
     * characters.
     */
    private static final String genesisHash = "DCD1346701CA8396496E52AA2785B1748DEB6DB09551B72159DCB3E08991025B";

    /**
     * 待签名的明文：nonce + method + 参数 + era + genesisHash
     */
    @Override
    public String toString() {
        // An empty method yields "" instead of throwing; sign rejects an empty method before it
        // gets here.
        if (TextUtils.isEmpty(method)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        //nonce
        sb.append(PolkaKeyUtils.encodeNumber(nonce));
        //method
        sb.append(method);
        // STAKING_CHILL and any unlisted method match no case, so only nonce, method, era and hash
        // are written for them.
        switch (method) {
            case DotMethod.BALANCES_TRANSFER:
                //接收者地址公钥
                if (TextUtils.isEmpty(receiverPubKey)) {
                    throw new RuntimeException("balances.transfer parameter receiverPubKey can not be null");
                }
                // receiverPubKey must already be hex. DotTransaction supplies it by decoding an
                // address, and "ff" is placed before it.
                sb.append("ff" + receiverPubKey);
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                break;
            case DotMethod.STAKING_BOND:
                //接收者地址公钥
                if (TextUtils.isEmpty(receiverPubKey)) {
                    throw new RuntimeException("staking.bond parameter receiverPubKey can not be null");
                }
                //收益人
                if (TextUtils.isEmpty(payee)) {
                    throw new RuntimeException("staking.bond parameter payee can not be null");
                }
                sb.append("ff" + receiverPubKey);

                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));

                // The payee code goes after the amount, as one of the two-character values in
                // DotPayee.
                sb.append(payee);
                break;
            case DotMethod.STAKING_BOND_EXTRA:
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                break;
            case DotMethod.STAKING_UNBOND:
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                break;
            case DotMethod.STAKING_NOMINATE:
                // A null list and an empty list are both rejected.
                if (validatorAddressList == null || validatorAddressList.isEmpty()) {
                    throw new RuntimeException("staking.nominate parameter validatorAddressList can not be empty");
                }
                // The count is encoded first, then one entry per validator. For example, two
                // addresses give encodeNumber(2) followed by two "ff" entries.
                long size = validatorAddressList.size();
                //数量
                sb.append(PolkaKeyUtils.encodeNumber(size));
                //验证人地址公钥
                for (int j = 0; j < size; j++) {
                    String v = validatorAddressList.get(j);
                    // Unlike the receiver key, these entries are addresses run through
                    // encodeString here.
                    sb.append("ff" + PolkaKeyUtils.encodeString(v));
                }
                break;
        }

        sb.append(era);
        sb.append(genesisHash);
        return sb.toString();
    }

    /**
     * The signed bytes are exactly toString() decoded from hex, so any change to the layout in
     * toString changes the signature. A null keypair or an empty secret key is rejected first.
     */
    public void sign(Types.Keypair keypair) {
        if (TextUtils.isEmpty(method)) {
            throw new RuntimeException("DotPayload sign : parameter method can not be null");
        }
        if (keypair == null || keypair.getSecretKey() == null || keypair.getSecretKey().length == 0) {
            throw new RuntimeException("DotPayload sign : private key can not be null");
        }

        byte[] data = HexUtils.hexToBytes(toString());
        // Each successful call replaces any earlier signature stored in hex.
        byte[] signature = Nacl.naclSign(data, keypair);
        hex = HexUtils.bytesToHex(signature);
    }

    public long getAmount() {
        return amount;
    }

    public String getPayee() {
        return payee;
    }

    public String getReceiverPubKey() {
        return receiverPubKey;
    }

    public List<String> getValidatorAddressList() {
        return validatorAddressList;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPayee(String s) {
        this.payee = s;
    }

    public void setReceiverPubKey(String receiverPubKey) {
        this.receiverPubKey = receiverPubKey;
    }

    public void setValidatorAddressList(List<String> validatorAddressList) {
        this.validatorAddressList = validatorAddressList;
    }
}
