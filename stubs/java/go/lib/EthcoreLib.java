package go.lib;

import org.json.JSONObject;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;

/**
 * Stands in for the Go library's package ethcore, reached through the native of
 * ethcore.Ethcore (stubs/c/gojni.c). ethCoreProtocal signs the Ethereum transaction a JSON request
 * describes (hexPrivateKey, toAddress, value, nonce, gasLimit, chainID, data; gasFeeCap and
 * gasTipCap make it EIP-1559, else gasPrice is used) and answers {"txData", "txHash"}. A request
 * with tokenContract is a call to that contract: tokenAmount makes an ERC-20 transfer, fromAddress
 * with tokenID an ERC-721 safeTransferFrom. The command type is not needed for these.
 */
public class EthcoreLib {

    public static String ethCoreProtocal(long cmd, String json) throws Exception {
        JSONObject request = new JSONObject(json);
        Credentials credentials = Credentials.create(request.getString("hexPrivateKey"));
        String to = request.getString("toAddress");
        BigInteger value = number(request, "value");
        String data = request.optString("data", "");
        String contract = request.optString("tokenContract", "");
        if (!contract.isEmpty()) {
            Function function = request.has("tokenAmount")
                    ? new Function("transfer", Arrays.asList(new Address(to), new Uint256(number(request, "tokenAmount"))), Collections.emptyList())
                    : new Function("safeTransferFrom", Arrays.asList(new Address(request.getString("fromAddress")), new Address(to),
                    new Uint256(number(request, "tokenID"))), Collections.emptyList());
            data = FunctionEncoder.encode(function);
            to = contract;
        }
        BigInteger nonce = number(request, "nonce");
        BigInteger gasLimit = number(request, "gasLimit");
        long chainId = number(request, "chainID").longValue();
        BigInteger feeCap = number(request, "gasFeeCap");
        byte[] signed;
        if (feeCap.signum() > 0) {
            signed = TransactionEncoder.signMessage(RawTransaction.createTransaction(chainId, nonce, gasLimit, to, value, data,
                    number(request, "gasTipCap"), feeCap), credentials);
        } else {
            signed = TransactionEncoder.signMessage(RawTransaction.createTransaction(nonce, number(request, "gasPrice"), gasLimit,
                    to, value, data), chainId, credentials);
        }
        JSONObject answer = new JSONObject();
        answer.put("txData", Numeric.toHexString(signed));
        answer.put("txHash", Numeric.toHexString(Hash.sha3(signed)));
        return answer.toString();
    }

    private static BigInteger number(JSONObject request, String name) {
        String text = request.optString(name, "");
        if (text.isEmpty() || "null".equals(text)) {
            return BigInteger.ZERO;
        }
        return text.startsWith("0x") ? Numeric.toBigInt(text) : new BigInteger(text);
    }
}
