/*
 * Models a signed transaction as a tree of plain objects and turns it into JSON with Gson. The
 * outer object holds a signature list, a transaction id and a Rawdata. Rawdata carries the block
 * reference fields, expiration, timestamp, an optional fee limit and a list of Contract entries,
 * and each Contract wraps a Parameter whose Value holds the contract's fields. Gson writes each
 * field under its Java name, so the snake_case names here are the JSON keys. Gson leaves out null
 * fields by default, so only the Value fields that the chosen constructor set appear in the
 * output. Every class in the tree is Serializable, so the whole tree can be Java-serialized
 * together.
 */
package wallet.gem.com.gem.trx;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TRXTransactionBean implements Serializable {

    /**
     * Always starts with exactly one entry from the constructor, so the JSON key signature holds
     * an array rather than a single string; setSignature can replace the whole list.
     */
    private ArrayList<String> signature;

    private Rawdata raw_data;

    private String txID;

    /**
     * Wraps the single signature in a fresh list, so the caller never shares the list that this
     * object later returns from getSignature.
     */
    public TRXTransactionBean(String signature, String txID, Rawdata raw_data) {
        this.signature = new ArrayList<>();
        this.signature.add(signature);
        this.txID = txID;
        this.raw_data = raw_data;
    }

    /**
     * The unsigned body of the transaction. Expiration and timestamp are primitive longs, so they
     * are always written, even when zero. fee_limit is a boxed Long and is left out of the JSON
     * when it is null.
     */
    public static class Rawdata implements Serializable {
        private long expiration;
        private Long fee_limit;
        private String ref_block_bytes;
        private String ref_block_hash;
        /**
         * Stored by reference as passed in, so the entries are serialized in the caller's order
         * and later changes to that list show up in the JSON.
         */
        private List<Contract> contract;
        private long timestamp;

        public Rawdata(List<Contract> contract, String ref_block_bytes, String ref_block_hash, long expiration, long timestamp, Long fee_limit) {
            this.contract = contract;
            this.ref_block_bytes = ref_block_bytes;
            this.ref_block_hash = ref_block_hash;
            this.expiration = expiration;
            this.timestamp = timestamp;
            this.fee_limit = fee_limit;
        }

        public List<Contract> getContract() {
            return contract;
        }

        public long getExpiration() {
            return expiration;
        }

        public Long getFee_limit() {
            return fee_limit;
        }

        public String getRef_block_bytes() {
            return ref_block_bytes;
        }

        public String getRef_block_hash() {
            return ref_block_hash;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setContract(List<Contract> contract) {
            this.contract = contract;
        }

        public void setExpiration(long expiration) {
            this.expiration = expiration;
        }

        public void setFee_limit(Long fee_limit) {
            this.fee_limit = fee_limit;
        }

        public void setRef_block_bytes(String ref_block_bytes) {
            this.ref_block_bytes = ref_block_bytes;
        }

        public void setRef_block_hash(String ref_block_hash) {
            this.ref_block_hash = ref_block_hash;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Pairs a type string with the Parameter that holds the contract's fields; both are written as
     * given.
     */
    public static class Contract implements Serializable {
        private Parameter parameter;
        private String type;

        public Contract(Parameter parameter, String type) {
            this.parameter = parameter;
            this.type = type;
        }

        public Parameter getParameter() {
            return parameter;
        }

        public String getType() {
            return type;
        }

        public void setParameter(Parameter parameter) {
            this.parameter = parameter;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Carries type_url through unchanged beside the nested Value object.
     */
    public static class Parameter implements Serializable {
        private Value value;
        private String type_url;

        public Parameter(Value value, String type_url) {
            this.value = value;
            this.type_url = type_url;
        }

        public String getType_url() {
            return type_url;
        }

        public Value getValue() {
            return value;
        }

        public void setType_url(String type_url) {
            this.type_url = type_url;
        }

        public void setValue(Value value) {
            this.value = value;
        }
    }

    /**
     * Holds the union of fields used by several kinds of contract. Each constructor fills a
     * different subset and leaves the rest null, so Gson omits them. For example, the (String,
     * Integer) constructor yields JSON that has only owner_address and resource.
     */
    public static class Value implements Serializable {
        private Long amount;
        private String owner_address;
        private String to_address;
        private Long frozen_balance;
        private Long frozen_duration;
        private Integer resource;
        private String asset_name;
        private String contract_address;
        private String data;

        public Long getAmount() {
            return amount;
        }

        public String getAsset_name() {
            return asset_name;
        }

        public String getContract_address() {
            return contract_address;
        }

        public String getData() {
            return data;
        }

        public Long getFrozen_balance() {
            return frozen_balance;
        }

        public Long getFrozen_duration() {
            return frozen_duration;
        }

        public String getOwner_address() {
            return owner_address;
        }

        public Integer getResource() {
            return resource;
        }

        public String getTo_address() {
            return to_address;
        }

        public void setAmount(Long amount) {
            this.amount = amount;
        }

        public void setAsset_name(String asset_name) {
            this.asset_name = asset_name;
        }

        public void setContract_address(String contract_address) {
            this.contract_address = contract_address;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setFrozen_balance(Long frozen_balance) {
            this.frozen_balance = frozen_balance;
        }

        public void setFrozen_duration(Long frozen_duration) {
            this.frozen_duration = frozen_duration;
        }

        public void setOwner_address(String owner_address) {
            this.owner_address = owner_address;
        }

        public void setResource(Integer resource) {
            this.resource = resource;
        }

        public void setTo_address(String to_address) {
            this.to_address = to_address;
        }

        /**
         * Takes a primitive long, which is boxed into the field, so amount is never null on this
         * path. The six-argument constructor takes a Long and can store null.
         */
        public Value(long amount, String owner_address, String to_address) {
            this.amount = amount;
            this.owner_address = owner_address;
            this.to_address = to_address;
        }

        public Value(Long amount, String owner_address, String to_address, String asset_name, String contract_address, String data) {
            this.amount = amount;
            this.owner_address = owner_address;
            this.to_address = to_address;
            this.asset_name = asset_name;
            this.contract_address = contract_address;
            this.data = data;
        }

        /**
         * Fills the frozen balance, duration and resource fields for the owner; amount, to_address
         * and the token fields stay null and are omitted.
         */
        public Value(Long frozen_balance, String owner_address, Long frozen_duration, Integer resource) {
            this.frozen_balance = frozen_balance;
            this.owner_address = owner_address;
            this.frozen_duration = frozen_duration;
            this.resource = resource;
        }

        public Value(String owner_address, Integer resource) {
            this.owner_address = owner_address;
            this.resource = resource;
        }
    }

    public Rawdata getRaw_data() {
        return raw_data;
    }

    public ArrayList<String> getSignature() {
        return signature;
    }

    public String getTxID() {
        return txID;
    }

    public void setRaw_data(Rawdata raw_data) {
        this.raw_data = raw_data;
    }

    public void setSignature(ArrayList<String> signature) {
        this.signature = signature;
    }

    public void setTxID(String txID) {
        this.txID = txID;
    }

    /**
     * Builds a new Gson on each call, so the output reflects the current field values, including
     * any setter changes made after construction.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
