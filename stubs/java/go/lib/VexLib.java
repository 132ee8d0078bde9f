package go.lib;

import com.google.gson.Gson;
import com.quarefen.hdaccount.utils.HexUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.eos.bean.Actions;
import wallet.gem.com.gem.eos.bean.EOSBuyram;
import wallet.gem.com.gem.eos.bean.EOSBuyramBytes;
import wallet.gem.com.gem.eos.bean.EOSDelegatebw;
import wallet.gem.com.gem.eos.bean.EOSInfo;
import wallet.gem.com.gem.eos.bean.EOSNewAccount;
import wallet.gem.com.gem.eos.bean.EOSUndelegatebw;
import wallet.gem.com.gem.eos.bean.EOSellRam;
import wallet.gem.com.gem.eos.bean.EosTransaction;
import wallet.gem.com.gem.eos.bean.EosTransfer;
import wallet.gem.com.gem.eos.bean.PackedTransaction;
import wallet.gem.com.gem.eos.bean.TypeAsset;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.eos.type.TypeChainId;
import wallet.gem.com.gem.eos.type.TypeName;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;
import wallet.gem.com.gem.eostx.EosTransactionBuilder;

/**
 * Stands in for the Go library's package vex, reached through the native vex.Vex.vexAPI
 * (stubs/c/gojni.c). It builds an EOS-form transaction of one action kind (the ordinal of the app's
 * VexTransferType: transfer, delegatebw, undelegatebw, buyram, sellram, newaccount with its RAM and
 * stake) from the action's JSON, against the chain info the app fetched (get_info with the
 * ref_block_prefix of its last irreversible block), signs it with the key (WIF or hex) as
 * actor@permission through the app's own EOS code (eos.bean, eostx.EosTransactionBuilder), and
 * returns the signed transaction as push_transaction takes it.
 */
public class VexLib {

    public static String vexAPI(long type, String infoJson, String actionJson, String privateKey, String permission) throws Exception {
        JSONObject info = new JSONObject(infoJson);
        EOSInfo chain = new Gson().fromJson(infoJson, EOSInfo.class);
        EosTransactionBuilder builder = EosTransactionBuilder.getInstance();
        boolean active = "active".equals(permission);
        List<Actions> actions;
        switch ((int) type) {
            case 0: {
                JSONObject a = new JSONObject(actionJson);
                TypeAsset quantity = asset(a.getString("quantity"));
                EosTransfer transfer = new EosTransfer(a.getString("from"), a.getString("to"), quantity, a.optString("memo"),
                        a.getString("from"), threeLetters(a.getString("quantity")));
                actions = new ArrayList<>();
                actions.add(action(EosKeyUtils.EOS_TOKEN_CONTRACT, transfer.getActionName(), transfer.dataAsHex(),
                        builder.permissionLevels(a.getString("from"), active)));
                break;
            }
            case 1: {
                JSONObject a = new JSONObject(actionJson);
                actions = builder.delegateActions(delegate(a, a.getString("receiver")), builder.permissionLevels(a.getString("from"), active));
                break;
            }
            case 2: {
                JSONArray rows = new JSONArray(actionJson);
                List<EOSUndelegatebw> undelegates = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject a = rows.getJSONObject(i);
                    undelegates.add(new EOSUndelegatebw(a.getString("from"), a.getString("receiver"),
                            asset(a.getString("unstake_net_quantity")), asset(a.getString("unstake_cpu_quantity")),
                            threeLetters(a.getString("unstake_net_quantity"))));
                }
                actions = builder.batchUndelegateActions(undelegates,
                        builder.permissionLevels(rows.getJSONObject(0).getString("from"), active));
                break;
            }
            case 3: {
                JSONObject a = new JSONObject(actionJson);
                actions = builder.buyRamActions(new EOSBuyram(a.getString("payer"), a.getString("receiver"), asset(a.getString("quant")),
                        threeLetters(a.getString("quant"))), builder.permissionLevels(a.getString("payer"), active));
                break;
            }
            case 4: {
                JSONObject a = new JSONObject(actionJson);
                actions = builder.sellRamActions(new EOSellRam(a.getString("account"), a.getInt("bytes")),
                        builder.permissionLevels(a.getString("account"), active));
                break;
            }
            case 5: {
                JSONObject a = new JSONObject(actionJson);
                JSONObject account = a.getJSONObject("newaccount");
                JSONObject ram = a.getJSONObject("buyrambytes");
                String creator = account.getString("creator");
                EOSNewAccount newAccount = new EOSNewAccount(creator, account.getString("name"), firstKey(account, "owner"),
                        firstKey(account, "active"), null);
                actions = builder.newAccountActions(newAccount,
                        new EOSBuyramBytes(ram.getString("payer"), ram.getString("receiver"), ram.getInt("bytes")),
                        delegate(a.getJSONObject("delegatebw"), account.getString("name")), builder.permissionLevels(creator, active));
                break;
            }
            default:
                throw new Exception("unknown action kind " + type);
        }
        EosTransaction txn = builder.buildTransactionFromActions(actions, chain);
        txn.setRef_block_num(info.getLong("last_irreversible_block_num"));
        txn.setRef_block_prefix(info.getLong("ref_block_prefix"));
        String wif = EosKeyUtils.toEosWif(HexUtils2.toHexPrivateKey(privateKey));
        txn.getSignatures().add(txn.sign(wif, new TypeChainId(chain.getChainId())));
        return new PackedTransaction(txn, PackedTransaction.CompressType.none).toJson().toString();
    }

    private static Actions action(String contract, String name, String hex, List<TypePermissionLevel> authorization) {
        Actions action = new Actions();
        action.setAccount(new TypeName(contract));
        action.setName(new TypeName(name));
        action.setAuthorization(authorization);
        action.setData(hex);
        return action;
    }

    private static EOSDelegatebw delegate(JSONObject a, String receiver) throws Exception {
        return new EOSDelegatebw(a.getString("from"), receiver, asset(a.getString("stake_net_quantity")),
                asset(a.getString("stake_cpu_quantity")), a.getInt("transfer") == 1, threeLetters(a.getString("stake_net_quantity")));
    }

    private static String firstKey(JSONObject account, String permission) throws Exception {
        return account.getJSONObject(permission).getJSONArray("keys").getJSONObject(0).getString("key");
    }

    /** "1.0000 VEX" as an asset. */
    private static TypeAsset asset(String quantity) {
        String[] parts = quantity.trim().split(" ");
        return new TypeAsset(parts[0], parts[1]);
    }

    /** Whether the quantity's symbol has three letters (the beans fill a symbol out to 7 bytes from that). */
    private static boolean threeLetters(String quantity) {
        return quantity.trim().split(" ")[1].length() == 3;
    }
}
