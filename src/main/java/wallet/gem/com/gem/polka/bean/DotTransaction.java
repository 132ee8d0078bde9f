/*
 * Assembles a signed transaction hex string for one call. The order of calls matters: the
 * constructor fixes method and nonce, call fills the arguments, sign records the signer key and
 * signs a DotPayload built from the same fields, and toHex concatenates everything. toHex then
 * adds a compact length prefix and "0x" and lowercases the result. toHex reads payload, so it
 * throws NullPointerException if sign has not run.
 */
package wallet.gem.com.gem.polka.bean;

import android.text.TextUtils;

import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.LogUtils;

import java.util.List;

import org.polkadot.common.keyring.address.AddressCodec;
import org.polkadot.utils.Utils;
import org.polkadot.utils.crypto.Types;

import wallet.gem.com.gem.polka.PolkaKeyUtils;

/**
 * 交易结构
 */
public class DotTransaction {

    /**
     * 支出类型
     */
    @DotMethod.CallType
    private String method;

    /**
     * 签名者的公钥
     */
    private String signerPubkey;

    /**
     * Written before each raw public key: the signer, the receiver and each validator entry.
     */
    private static final String pubkeyPrefix = "ff";

    /**
     * 版本
     */
    private static final String version = "81";

    /**
     * 逝层（一般都是Immortal era）
     */
    private static final String era = "00";

    /**
     * 流水
     */
    private long nonce;

    /**
     * 接收者公钥
     */
    private String receiverPubkey;

    /**
     * 转账额
     */
    private long amount;

    /**
     * 收益人
     */
    @DotPayee.Type
    private String payee;

    /**
     * 提名的验证人地址列表
     */
    private List<String> validatorAddressList;

    /**
     * 实现签名的数据
     */
    private DotPayload payload;

    /**
     * @param m 交易类型
     * @param n nonce
     */
    public DotTransaction(@DotMethod.CallType String m, long n){
        method = m;
        nonce = n;
    }

    /**
     * 检测参数个数是否与交易类型匹配
     */
    private boolean isMatchParamSize(int length) {
        // For example, STAKING_BOND expects 3, so call(address, 100L, DotPayee.Staked) passes and
        // call(address, 100L) throws. An unlisted method expects 0.
        int paramCount;
        switch (method) {
            case DotMethod.BALANCES_TRANSFER:
                paramCount = 2;
                break;
            case DotMethod.STAKING_BOND:
                paramCount = 3;
                break;
            case DotMethod.STAKING_BOND_EXTRA:
                paramCount = 1;
                break;
            case DotMethod.STAKING_UNBOND:
                paramCount = 1;
                break;
            case DotMethod.STAKING_NOMINATE:
                paramCount = 1;
                break;
            case DotMethod.STAKING_CHILL:
                paramCount = 0;
                break;
            default:
                paramCount = 0;
        }
        return paramCount == length;
    }

    public void call(Object ...params){
        if (TextUtils.isEmpty(method)) {
            throw new RuntimeException("DotTransaction call : parameter method can not be null");
        }
        // A null varargs array counts as zero arguments.
        int paramSize = params == null ? 0 : params.length;
        if (!isMatchParamSize(paramSize)) {
            throw new RuntimeException("DotTransaction call : objects size not match");
        }
        // A failed cast or address decode is only logged, and the fields keep their previous
        // values. For example, passing the amount as Integer 100 fails the cast to long, so amount
        // stays 0. A failed decode leaves receiverPubkey null, which makes DotPayload throw during
        // sign.
        try {
            switch (method) {
                case DotMethod.BALANCES_TRANSFER:
                    // The address is decoded to public-key bytes and stored as hex, which is what
                    // both the payload and toHex expect.
                    receiverPubkey = HexUtils.bytesToHex(AddressCodec.decodeAddress((String) params[0]));
                    amount = (long) params[1];
                    break;
                case DotMethod.STAKING_BOND:
                    receiverPubkey = HexUtils.bytesToHex(AddressCodec.decodeAddress((String) params[0]));
                    amount = (long) params[1];
                    payee = ((String) params[2]);
                    break;
                case DotMethod.STAKING_BOND_EXTRA:
                    amount = (long) params[0];
                    break;
                case DotMethod.STAKING_UNBOND:
                    amount = (long) params[0];
                    break;
                case DotMethod.STAKING_NOMINATE:
                    // 指定验证人
                    validatorAddressList = (List<String>) params[0];
                    break;
                case DotMethod.STAKING_CHILL:
                    break;
            }
        }catch (Exception e){
            LogUtils.logError(e.getMessage());
        }
    }


    /**
     * Each call builds a new DotPayload from the current fields, replacing the previous one. A
     * null keypair throws at getPublicKey, before the payload's own checks run.
     */
    public void sign(Types.Keypair signerKeyPair) {
        signerPubkey = HexUtils.bytesToHex(signerKeyPair.getPublicKey());
        payload = new DotPayload(method, nonce);
        payload.setReceiverPubKey(receiverPubkey);
        payload.setAmount(amount);
        payload.setPayee(payee);
        payload.setValidatorAddressList(validatorAddressList);
        payload.sign(signerKeyPair);
    }

    /**
     * 拼出带长度前缀的已签名交易十六进制串
     */
    public String toHex() {
        // The layout is version, "ff" and signer key, signature, nonce, era, method, then the
        // arguments. Nonce and era appear here in the reverse order from the signed payload, and
        // the genesis hash is not included.
        StringBuilder sb = new StringBuilder();
        //版本
        sb.append(version);

        //签名者公钥:
        sb.append(pubkeyPrefix + signerPubkey);

        //签名
        sb.append(payload.getHex());

        //nonce
        sb.append(PolkaKeyUtils.encodeNumber(nonce));

        //逝层
        sb.append(era);

        //method
        sb.append(method);
        // The arguments mirror DotPayload.toString, so the broadcast arguments match the ones that
        // were signed.
        switch (method) {
            case DotMethod.BALANCES_TRANSFER://转账
                //接收者地址公钥
                sb.append(pubkeyPrefix + receiverPubkey);
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                break;
            case DotMethod.STAKING_BOND://质押
                //接收者地址公钥
                sb.append(pubkeyPrefix + receiverPubkey);
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                //收益人
                sb.append(payee);
                break;

            case DotMethod.STAKING_BOND_EXTRA://追加质押
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                break;
            case DotMethod.STAKING_UNBOND://退出质押
                //金额
                sb.append(PolkaKeyUtils.encodeNumber(amount));
                break;
            case DotMethod.STAKING_NOMINATE:
                long size = validatorAddressList.size();
                //数量
                sb.append(PolkaKeyUtils.encodeNumber(size));
                //验证人地址公钥
                for (int j = 0; j < size; j++) {
                    String v = validatorAddressList.get(j);
                    sb.append(DotTransaction.pubkeyPrefix + PolkaKeyUtils.encodeString(v));
                }
                break;
            case DotMethod.STAKING_CHILL:
                break;
        }

        // The body is measured in bytes, which is the hex length divided by two, compact-encoded
        // and put in front. For example, a 100-character body is 50 bytes, so the compact encoding
        // of 50 is prepended.
        sb.insert(0, HexUtils.bytesToHex(Utils.compactToU8a(Integer.valueOf(HexUtils.hexToBytes(sb.toString()).length))));
        // This is inserted only after the length has been measured, so the prefix is not counted
        // in it.
        sb.insert(0, "0x");

        // Lowercases everything, including any upper-case hex returned by bytesToHex.
        return sb.toString().toLowerCase();
    }
}
