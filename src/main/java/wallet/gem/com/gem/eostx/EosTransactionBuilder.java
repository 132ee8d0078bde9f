/*
 * Builds unsigned EOS transactions for a wallet. The per-operation methods wrap each bean's
 * hex-encoded data and action name into Actions addressed to the account held in systemAccount,
 * all with the caller's authorization list. buildTransactionFromActions then wraps such a list
 * with an expiration 30 seconds ahead and reference-block fields read from the head block id in
 * EOSInfo; buildTransaction does the same for one action on any contract account. The only shared
 * state is the lazily created singleton and the static, reassignable systemAccount.
 */
package wallet.gem.com.gem.eostx;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import wallet.gem.com.gem.eos.bean.Actions;
import wallet.gem.com.gem.eos.bean.EOSBuyram;
import wallet.gem.com.gem.eos.bean.EOSBuyramBytes;
import wallet.gem.com.gem.eos.bean.EOSDelegatebw;
import wallet.gem.com.gem.eos.bean.EOSInfo;
import wallet.gem.com.gem.eos.bean.EOSNewAccount;
import wallet.gem.com.gem.eos.bean.EOSRefund;
import wallet.gem.com.gem.eos.bean.EOSUndelegatebw;
import wallet.gem.com.gem.eos.bean.EOSVoteProducer;
import wallet.gem.com.gem.eos.bean.EOSellRam;
import wallet.gem.com.gem.eos.bean.EosTransaction;
import wallet.gem.com.gem.eos.type.TypeName;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;

public class EosTransactionBuilder {
    private EosTransactionBuilder() {
    }

    private static EosTransactionBuilder instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the class
     * keeps no per-instance fields, so every instance behaves alike.
     */
    public static EosTransactionBuilder getInstance() {
        if (null == instance) {
            instance = new EosTransactionBuilder();
        }
        return instance;
    }

    /**
     * Contract account set on every action built by the list methods below; because it is public
     * and not final, reassigning it changes all actions built after that.
     */
    public static String systemAccount = "eosio";

    /**
     * Each permission helper returns a fresh one-element list pairing the actor with the
     * permission name "owner" or "active".
     */
    public List<TypePermissionLevel> ownerPermissions(String from) {
        List<TypePermissionLevel> authorization = new ArrayList<>();
        authorization.add(new TypePermissionLevel(from, "owner"));
        return authorization;
    }

    public List<TypePermissionLevel> activePermissions(String from) {
        List<TypePermissionLevel> authorization = new ArrayList<>();
        authorization.add(new TypePermissionLevel(from, "active"));
        return authorization;
    }

    /**
     * Reads the first 8 hex characters (the first 4 bytes) of the head block id as an unsigned
     * big-endian number; for an id starting "0000abcd" this gives 0xabcd = 43981. A null info
     * yields 0, and an id shorter than 8 characters throws StringIndexOutOfBoundsException.
     */
    public long refBlockNum(EOSInfo info) {
        if (null != info) {
            String headBlockID = info.getHeadBlockId();
            String hex = headBlockID.substring(0, 8);
            return new BigInteger(hex, 16).longValue();
        }
        return 0;
    }

    /**
     * Takes hex characters 16 to 24 (bytes 8 to 11 of the id), parses them big-endian and passes
     * the value through EosKeyUtils.reverseByteOrder64. The id needs at least 24 characters, and
     * non-hex text throws NumberFormatException; a null info yields 0.
     */
    public long refBlockPrefix(EOSInfo info) {
        if (null != info) {
            String headBlockID = info.getHeadBlockId();
            BigInteger bigInteger = new BigInteger(headBlockID.substring(16, 24), 16);
            return EosKeyUtils.reverseByteOrder64(bigInteger.longValue());
        }
        return 0;
    }

    /**
     * Picks the active permission when isActive is true and the owner permission otherwise, always
     * as a single-entry list for idx.
     */
    public List<TypePermissionLevel> permissionLevels(String idx, boolean isActive) {
        List<TypePermissionLevel> authorization = new ArrayList<>();
        if (isActive) {
            return activePermissions(idx);
        }
        return ownerPermissions(idx);
    }


    /**
     * Single-action variant for any contract: idx becomes the action's account, and hexData must
     * already be the serialized action arguments, since it is stored as given.
     */
    public EosTransaction buildTransaction(String idx, String actionName, String hexData, List<TypePermissionLevel> authorization,
                                           EOSInfo info) {

        Actions actions = new Actions();
        actions.setAuthorization(authorization);
        actions.setData(hexData);
        actions.setAccount(new TypeName(idx));
        actions.setName(new TypeName(actionName));

        List<Actions> actionsList = new ArrayList<>();
        actionsList.add(actions);

        EosTransaction transaction = new EosTransaction();
        transaction.setActions(actionsList);
        // 30000 ms puts the expiration 30 seconds after the local clock reading, written as UTC
        // text by formatTime.
        transaction.setExpiration(formatTime(System.currentTimeMillis() + 30000));
        // Both reference fields come from the same info, so they describe the same head block;
        // passing null sets both to 0.
        transaction.setRef_block_num(refBlockNum(info));
        transaction.setRef_block_prefix(refBlockPrefix(info));


        return transaction;
    }



    /**
     * Produces three system actions in a fixed order, newAccount then buyramBytes then delegatebw;
     * the transaction keeps this list order and the chain runs its actions in sequence. All three
     * share one authorization list object, and any null bean throws NullPointerException.
     */
    public List<Actions> newAccountActions(EOSNewAccount newAccount,EOSBuyramBytes buyramBytes,
                                           EOSDelegatebw delegatebw,List<TypePermissionLevel> authorization){
        List<Actions> actionsList=  new ArrayList<>();
        Actions actions1 = new Actions();
        actions1.setAuthorization(authorization);
        actions1.setData(newAccount.dataAsHex());
        actions1.setAccount(new TypeName(systemAccount));
        actions1.setName(new TypeName(newAccount.getActionName()));

        Actions actions2 = new Actions();
        actions2.setAuthorization(authorization);
        actions2.setData(buyramBytes.dataAsHex());
        actions2.setAccount(new TypeName(systemAccount));
        actions2.setName(new TypeName(buyramBytes.getActionName()));

        Actions actions3 = new Actions();
        actions3.setAuthorization(authorization);
        actions3.setData(delegatebw.dataAsHex());
        actions3.setAccount(new TypeName(systemAccount));
        actions3.setName(new TypeName(delegatebw.getActionName()));
        actionsList.add(actions1);
        actionsList.add(actions2);
        actionsList.add(actions3);

        return actionsList;
    }


    public List<Actions> undelegateActions(EOSUndelegatebw undelegatebw,List<TypePermissionLevel> authorization){
        List<Actions> actionsList = new ArrayList<>();
        Actions actions1 = new Actions();
        actions1.setAuthorization(authorization);
        actions1.setData(undelegatebw.dataAsHex());
        actions1.setAccount(new TypeName(systemAccount));
        actions1.setName(new TypeName(undelegatebw.getActionName()));
        actionsList.add(actions1);
        return actionsList;
    }

    /**
     * Makes one action per element, in list order, all sharing one authorization list; an empty
     * list gives an empty result, and a null list throws NullPointerException.
     */
    public List<Actions> batchUndelegateActions(List<EOSUndelegatebw> undelegatebwArrayList,List<TypePermissionLevel> authorization){
        List<Actions> actionsList = new ArrayList<>();
        for(EOSUndelegatebw undelegatebw :undelegatebwArrayList) {
            Actions actions1 = new Actions();
            actions1.setAuthorization(authorization);
            actions1.setData(undelegatebw.dataAsHex());
            actions1.setAccount(new TypeName(systemAccount));
            actions1.setName(new TypeName(undelegatebw.getActionName()));
            actionsList.add(actions1);
        }
        return actionsList;
    }

    /**
     * Like the other single-operation helpers, returns a new mutable one-element list, so callers
     * can append further actions before building the transaction.
     */
    public List<Actions> buyRamActions(EOSBuyram buyram,List<TypePermissionLevel> authorization){
        List<Actions> actionsList= new ArrayList<>();
        Actions actions1 = new Actions();
        actions1.setAuthorization(authorization);
        actions1.setData(buyram.dataAsHex());
        actions1.setAccount(new TypeName(systemAccount));
        actions1.setName(new TypeName(buyram.getActionName()));
        actionsList.add(actions1);
        return actionsList;
    }

    public List<Actions> voteProducerActions(EOSVoteProducer voteProducer, List<TypePermissionLevel> authorization){
        List<Actions> actionsList =new ArrayList<>();
        Actions actions1 = new Actions();
        actions1.setAuthorization(authorization);
        actions1.setData(voteProducer.dataAsHex());
        actions1.setAccount(new TypeName(systemAccount));
        actions1.setName(new TypeName(voteProducer.getActionName()));
        actionsList.add(actions1);
        return actionsList;
    }

    public List<Actions> delegateActions(EOSDelegatebw delegatebw,List<TypePermissionLevel> authorization){
        List<Actions> actionsList = new ArrayList<>();
        Actions actions1=new Actions();
        actions1.setAuthorization(authorization);
        actions1.setData(delegatebw.dataAsHex());
        actions1.setAccount(new TypeName(systemAccount));
        actions1.setName(new TypeName(delegatebw.getActionName()));
        actionsList.add(actions1);
        return actionsList;
    }

    /**
     * The action name comes from the bean rather than a literal, so this helper only sets the
     * account and the authorization passed in.
     */
    public List<Actions> refundActions(EOSRefund claimRefund,List<TypePermissionLevel> permissions){
        List<Actions> actionsList = new ArrayList<>();
        Actions claimRefundActions=new Actions();
        claimRefundActions.setAuthorization(permissions);
        claimRefundActions.setData(claimRefund.dataAsHex());
        claimRefundActions.setAccount(new TypeName(EosTransactionBuilder.systemAccount));
        claimRefundActions.setName(new TypeName(claimRefund.getActionName()));

        actionsList.add(claimRefundActions);
        return actionsList;
    }

    public List<Actions> sellRamActions(EOSellRam eosellRam,List<TypePermissionLevel> permissions){
        List<Actions> actionsList = new ArrayList<>();
        Actions sellRamActions=new Actions();
        sellRamActions.setAuthorization(permissions);
        sellRamActions.setData(eosellRam.dataAsHex());
        sellRamActions.setAccount(new TypeName(EosTransactionBuilder.systemAccount));
        sellRamActions.setName(new TypeName(eosellRam.getActionName()));

        actionsList.add(sellRamActions);
        return actionsList;
    }


    /**
     * Same expiration and reference-block logic as buildTransaction; actionsList is stored as
     * given, so later changes to that list also show in the transaction.
     */
    public EosTransaction buildTransactionFromActions(List<Actions> actionsList , EOSInfo info){
        EosTransaction eosTransaction = new EosTransaction();
        eosTransaction.setActions(actionsList);
        eosTransaction.setExpiration(formatTime(System.currentTimeMillis()+30000));
        eosTransaction.setRef_block_num(refBlockNum(info));
        eosTransaction.setRef_block_prefix(refBlockPrefix(info));

        return eosTransaction;
    }

    /**
     * Formats to whole seconds with no zone suffix. The formatter is set to UTC, so the text does
     * not follow the JVM default zone.
     */
    private String formatTime(long timestamp) {
        // Builds a new formatter on each call, because SimpleDateFormat keeps mutable state and
        // must not be shared between threads; timestamp 0 formats as "1970-01-01T00:00:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date(timestamp));
    }



}
