/*
 * Each call first fetches a reference block for the sender, then hands the answer to sign through
 * TransactionBroadcastManager.signThenBroadcast, which broadcasts the returned JSON or fails the
 * callback. sign picks one of three contract messages and builds the protobuf raw data that is
 * hashed and signed. It also builds a JSON copy that reuses the same timestamp, reference bytes
 * and fee limit, so both describe one transaction. Amounts are converted by smallestUnits: 6
 * decimals for TRX transfers and freezes, the params' decimals for tokens.
 */
package wallet.gem.com.gem.transaction;

import android.app.Activity;
import android.text.TextUtils;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.Sha256Hash;

import org.tron.trident.proto.Chain;
import org.tron.trident.proto.Contract;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Uint;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.trx.ByteArray;
import wallet.gem.com.gem.trx.TRXDappBuilder;
import wallet.gem.com.gem.trx.TRXTransactionBean;
import wallet.gem.com.gem.trx.bean.TRXContractType;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Sends TRX: transfers of TRX and TRC20 tokens (TransactionDispatcher, the DEX page) and the
 * freeze and unfreeze contracts (the bandwidth screens). Each is built as TRON's transaction on the
 * block the backend names (api/trx/nonce), signed with the wallet's key over its txID (the SHA-256
 * of its raw data) and broadcast in TRON's JSON form (TRXTransactionBean).
 */
public class TransactionSender {

    /** Days a freeze holds the balance. */
    private static final long FROZEN_DAYS = 3;

    /** The selector of TRC20's transfer(address,uint256). */
    private TransactionSender() {
    }

    /**
     * The instance is made lazily, and the lock is taken on every call, so two threads can't each
     * create one.
     */
    public static class SingleTon {
        private static TransactionSender instance;

        public static TransactionSender getInstance() {
            synchronized (TransactionSender.class) {
                if (instance == null) {
                    instance = new TransactionSender();
                }
            }
            return instance;
        }
    }

    /**
     * With no contract type the params are sent as a transfer.
     */
    public void sendTransaction(Activity activity, TransactionParams params, TransactionCallback callback) {
        sendTransaction(activity, params, null, callback);
    }

    /**
     * Without a contract type the params are a transfer, of the TRC20 token at their contract_addr when
     * they have one. A freeze or an unfreeze is params.from's, of params.trxResourceCode. A missing
     * sender is the current wallet's address.
     */
    public void sendTransaction(Activity activity, TransactionParams params, TRXContractType contractType, TransactionCallback callback) {
        // A host that isn't an ATokenActivity is null, and the broadcaster then shows and
        // dismisses no loading.
        ATokenActivity host = activity instanceof ATokenActivity ? (ATokenActivity) activity : null;
        if (TextUtils.isEmpty(params.getFrom())) {
            params.from(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(params.getType(), params.getDaddy()));
        }
        TransactionBroadcastManager broadcaster = TransactionBroadcastManager.InstanceHolder.getInstance();
        broadcaster.showLoading(host);
        // For the sender's address the backend answers with the block number, block hash and
        // expiry used as the transaction's reference.
        Map<String, String> query = new HashMap<>();
        query.put("addr", params.getFrom());
        ApiClient.create(WalletApi.class).getTrxNonce(query)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(broadcaster.<NonceBean>signThenBroadcast(host, params, callback, block -> sign(params, contractType, block)));
    }

    private String sign(TransactionParams params, TRXContractType contractType, NonceBean block) throws Exception {
        String owner = hexAddress(params.getFrom());
        Message contract;
        TRXTransactionBean.Value value;
        Long feeLimit = null;
        if (contractType != null) {
            // The resource value is the enum's ordinal, so the order of the resource code
            // constants is what reaches the chain.
            int resource = params.getTrx_resource_code().ordinal();
            if (contractType == TRXContractType.FreezeBalanceContract) {
                // TRX amounts use 6 decimals: "1.5" freezes 1500000.
                long frozen = smallestUnits(params.getOutputAmount(), 6).longValue();
                contract = Contract.FreezeBalanceContract.newBuilder().setOwnerAddress(bytes(owner)).setFrozenBalance(frozen)
                        .setFrozenDuration(FROZEN_DAYS).setResourceValue(resource).build();
                value = new TRXTransactionBean.Value(frozen, owner, FROZEN_DAYS, resource);
            } else {
                contract = Contract.UnfreezeBalanceContract.newBuilder().setOwnerAddress(bytes(owner)).setResourceValue(resource).build();
                value = new TRXTransactionBean.Value(owner, resource);
            }
        } else if (TextUtils.isEmpty(params.getContract_addr())) {
            long amount = smallestUnits(params.getOutputAmount(), 6).longValue();
            String to = hexAddress(params.getTo());
            contract = Contract.TransferContract.newBuilder().setOwnerAddress(bytes(owner)).setToAddress(bytes(to)).setAmount(amount).build();
            value = new TRXTransactionBean.Value(amount, owner, to);
        } else {
            String token = hexAddress(params.getContract_addr());
            // hexAddress gives "41" and 40 hex digits, and substring(2) drops the "41", leaving
            // the 20-byte address that Address takes. The encoded call loses its 0x prefix. The
            // amount uses the token's decimals: "2.5" at 18 gives 2500000000000000000.
            String data = Numeric.cleanHexPrefix(FunctionEncoder.encode(new Function("transfer", Arrays.asList(
                    new Address(hexAddress(params.getTo()).substring(2)), new Uint(smallestUnits(params.getOutputAmount(), params.getDecimals()))),
                    Collections.emptyList())));
            contract = Contract.TriggerSmartContract.newBuilder().setOwnerAddress(bytes(owner)).setContractAddress(bytes(token))
                    .setData(bytes(data)).build();
            value = new TRXTransactionBean.Value(null, owner, null, null, token, data);
            // Only a contract call carries a fee limit, converted with 6 decimals; an empty one
            // leaves it unset.
            feeLimit = TextUtils.isEmpty(params.getFeeLimit()) ? null : smallestUnits(params.getFeeLimit(), 6).longValue();
        }
        Any parameter = Any.pack(contract);
        // The message's descriptor name, such as "TransferContract", is looked up as the
        // ContractType constant of the same name.
        String type = contract.getDescriptorForType().getName();
        // TRON's reference to a recent block: the last 2 bytes of its number, bytes 8 to 16 of its id.
        byte[] refBytes = Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(Long.parseLong(block.getBlockNumber())).array(), 6, 8);
        byte[] refHash = Arrays.copyOfRange(ByteArray.fromHexString(block.getBlockHash()), 8, 16);
        // The same timestamp goes into the hashed raw data and into the JSON, so the two match.
        long timestamp = System.currentTimeMillis();
        Chain.Transaction.raw.Builder raw = Chain.Transaction.raw.newBuilder()
                .setRefBlockBytes(ByteString.copyFrom(refBytes))
                .setRefBlockHash(ByteString.copyFrom(refHash))
                .setExpiration(block.getExpireTime())
                .setTimestamp(timestamp)
                .addContract(Chain.Transaction.Contract.newBuilder()
                        .setType(Chain.Transaction.Contract.ContractType.valueOf(type)).setParameter(parameter));
        if (feeLimit != null) {
            raw.setFeeLimit(feeLimit);
        }
        // The txID is the SHA-256 of the serialized raw data, and this hash is what gets signed.
        byte[] txId = Sha256Hash.create(raw.build().toByteArray()).getBytes();
        // The signing key is the one TransactionBuilder derives from the params.
        String signature = TRXDappBuilder.signatures(txId, TransactionBuilder.InstanceHolder.getInstance().deriveKey(params));
        TRXTransactionBean.Contract jsonContract = new TRXTransactionBean.Contract(
                new TRXTransactionBean.Parameter(value, parameter.getTypeUrl()), type);
        // The JSON repeats the raw data's reference bytes, block hash, expiry, timestamp and fee
        // limit (null when unset), with the signature and the txID in hex.
        return new TRXTransactionBean(signature, ByteArray.toHexString(txId), new TRXTransactionBean.Rawdata(
                Collections.singletonList(jsonContract), ByteArray.toHexString(refBytes), ByteArray.toHexString(refHash),
                block.getExpireTime(), timestamp, feeLimit)).toJsonString();
    }

    /** A Base58 TRON address as hex: 41 and the 20-byte hash. */
    private static String hexAddress(String address) throws Exception {
        // The result is the hex of the bytes decodeChecked returns. An exception here leaves sign,
        // and signThenBroadcast reports it as a build failure.
        return ByteArray.toHexString(AddressDecoder.decodeChecked(address));
    }

    /**
     * Turns hex text into the bytes the protobuf fields hold.
     */
    private static ByteString bytes(String hex) {
        return ByteString.copyFrom(ByteArray.fromHexString(hex));
    }

    /** A hex number or address as a 32-byte ABI word. */
    private static BigInteger smallestUnits(String amount, int decimals) {
        // The decimal point moves right by decimals and any fraction left is dropped: "1.2345678"
        // at 6 gives 1234567. An empty or non-numeric amount throws NumberFormatException.
        return new BigDecimal(amount).movePointRight(decimals).toBigInteger();
    }
}
