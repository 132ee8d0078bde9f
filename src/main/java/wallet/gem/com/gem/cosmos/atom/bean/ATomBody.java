/*
 * Models a transaction body as plain objects that Gson turns into JSON, with each field name used
 * as the JSON key, so names such as account_number and chain_id appear exactly as written. A
 * caller builds the body with its constructor and appends messages with addMsgs. It attaches a fee
 * with setFee, adds signatures with addSignatures, and then calls toJsonString. The nested classes
 * fit inside one another: ATomMsg carries a type string and an ATomMsgValue, ATomFee holds
 * ATomAmount entries, and each ATomSignature holds an ATomPubKey. ATomTransactionBean wraps a
 * finished body together with a mode string.
 */
package wallet.gem.com.gem.cosmos.atom.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ATomBody implements Serializable {

    private String account_number;
    private String chain_id;
    /**
     * Stays null until setFee is called; default Gson leaves null fields out, so a body without a
     * fee has no fee key in its JSON.
     */
    private ATomFee fee;
    /**
     * Neither the constructor nor addMsgs sets this, so it stays null and is left out of the JSON
     * unless setMsg supplies a list; messages added through addMsgs go to msgs instead.
     */
    private ArrayList<ATomMsg> msg;
    private String memo;
    private String sequence;
    /**
     * Created lazily by addSignatures, so the JSON has no signatures key until the first signature
     * is added.
     */
    private ArrayList<ATomSignature> signatures;

    private ArrayList<ATomMsg> msgs;

    /**
     * Starts msgs as an empty list so addMsgs can append at once; a body with no messages writes
     * msgs as an empty array rather than leaving it out.
     */
    public ATomBody(String account_number, String chain_id, String memo, String sequence) {
        this.account_number = account_number;
        this.chain_id = chain_id;
        this.memo = memo;
        this.sequence = sequence;
        this.msgs = new ArrayList<>();
    }

    /**
     * Returns this so calls can be chained, e.g. addMsgs(a).addMsgs(b) leaves msgs with two
     * entries in that order; after setMsgs(null) this throws NullPointerException.
     */
    public ATomBody addMsgs(ATomMsg msgss) {
        msgs.add(msgss);
        return this;
    }

    public void addSignatures(ATomSignature signature) {
        if (signatures == null) {
            signatures = new ArrayList<>();
        }
        signatures.add(signature);
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getChain_id() {
        return chain_id;
    }

    public ATomFee getFee() {
        return fee;
    }

    public String getMemo() {
        return memo;
    }

    public ArrayList<ATomMsg> getMsg() {
        return msg;
    }

    public ArrayList<ATomMsg> getMsgs() {
        return msgs;
    }

    public String getSequence() {
        return sequence;
    }

    public ArrayList<ATomSignature> getSignatures() {
        return signatures;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setChain_id(String chain_id) {
        this.chain_id = chain_id;
    }

    public void setFee(ATomFee fee) {
        this.fee = fee;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMsg(ArrayList<ATomMsg> msg) {
        this.msg = msg;
    }

    public void setMsgs(ArrayList<ATomMsg> msgs) {
        this.msgs = msgs;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }


    public String toJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * The constructor takes addresses only and leaves amount null until setAmount is called; any
     * address passed as null is left out of the JSON.
     */
    public static class ATomMsgValue<T> implements Serializable {
        private String delegator_address;
        private String validator_address;
        private String from_address;
        private String to_address;
        private T amount;

        public ATomMsgValue(String from_address, String to_address, String delegator_address,
                            String validator_address) {
            this.from_address = from_address;
            this.to_address = to_address;
            this.delegator_address = delegator_address;
            this.validator_address = validator_address;
        }

        public T getAmount() {
            return amount;
        }

        public String getDelegator_address() {
            return delegator_address;
        }

        public String getFrom_address() {
            return from_address;
        }

        public String getTo_address() {
            return to_address;
        }

        public String getValidator_address() {
            return validator_address;
        }

        public void setAmount(T amount) {
            this.amount = amount;
        }

        public void setDelegator_address(String delegator_address) {
            this.delegator_address = delegator_address;
        }

        public void setFrom_address(String from_address) {
            this.from_address = from_address;
        }

        public void setTo_address(String to_address) {
            this.to_address = to_address;
        }

        public void setValidator_address(String validator_address) {
            this.validator_address = validator_address;
        }
    }

    public static class ATomSignature implements Serializable {
        private ATomPubKey pub_key;
        private String signature;

        public ATomSignature(String signature, ATomPubKey pub_key) {
            this.signature = signature;
            this.pub_key = pub_key;
        }

        public ATomPubKey getPub_key() {
            return pub_key;
        }

        public String getSignature() {
            return signature;
        }

        public void setPub_key(ATomPubKey pub_key) {
            this.pub_key = pub_key;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }

    public static class ATomMsg implements Serializable {
        private String type;
        /**
         * Declared with the raw ATomMsgValue type, so values with any amount type can be stored
         * here.
         */
        private ATomMsgValue value;

        public ATomMsg(String type, ATomMsgValue value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public ATomMsgValue getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(ATomMsgValue value) {
            this.value = value;
        }
    }

    public static class ATomPubKey implements Serializable {
        private String type;
        private String value;

        public ATomPubKey(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class ATomFee implements Serializable {
        private String gas;

        public ATomFee(String gas) {
            this.gas = gas;
        }

        /**
         * Appends to the list made by the field initializer, which runs before the constructor
         * body even though the field is declared last; after setAmount(null) this throws
         * NullPointerException.
         */
        public void addATomAmount(ATomAmount amount) {
            this.amount.add(amount);
        }

        public ArrayList<ATomAmount> getAmount() {
            return amount;
        }

        public String getGas() {
            return gas;
        }

        public void setAmount(ArrayList<ATomAmount> amount) {
            this.amount = amount;
        }

        public void setGas(String gas) {
            this.gas = gas;
        }

        private ArrayList<ATomAmount> amount = new ArrayList<>();
    }

    public static class ATomAmount implements Serializable {
        private String denom;
        private String amount;

        /**
         * Takes amount before denom; both stay strings, so an amount of "5000" is written as the
         * JSON string "5000", not as a number.
         */
        public ATomAmount(String amount, String denom) {
            this.amount = amount;
            this.denom = denom;
        }

        public String getAmount() {
            return amount;
        }

        public String getDenom() {
            return denom;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDenom(String denom) {
            this.denom = denom;
        }
    }
}
