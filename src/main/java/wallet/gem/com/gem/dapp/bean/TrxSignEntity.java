/*
 * Nested beans for a TRON transaction: raw_data holds a contract list, each contract a parameter,
 * each parameter a value. Optional numbers and flags use boxed types, so a missing field stays
 * null rather than becoming 0 or false. signature is the only field with a setter; everything else
 * keeps what came from the page.
 */
package wallet.gem.com.gem.dapp.bean;

import java.util.List;

/**
 * A TRON transaction a page asks to sign, in TronWeb's JSON form; it goes back to the page as it
 * came, with its signature added. Null fields stay out of the JSON.
 */
public class TrxSignEntity {
    /**
     * Boxed Boolean, so an absent flag stays null instead of turning into false.
     */
    private Boolean visible;
    private String txID;
    private RawData raw_data;
    private String raw_data_hex;
    /**
     * Replaced whole by setSignature, so any earlier list is dropped.
     */
    private List<String> signature;

    public String getTxID() {
        return txID;
    }

    public RawData getRaw_data() {
        return raw_data;
    }

    public String getRaw_data_hex() {
        return raw_data_hex;
    }

    public List<String> getSignature() {
        return signature;
    }

    public void setSignature(List<String> signature) {
        this.signature = signature;
    }

    public static class RawData {
        private List<Contract> contract;
        private String ref_block_bytes;
        private String ref_block_hash;
        /**
         * Boxed Long, so expiration, timestamp and fee_limit stay null when absent instead of 0.
         */
        private Long expiration;
        private Long timestamp;
        private Long fee_limit;
        private String data;

        public List<Contract> getContract() {
            return contract;
        }
    }

    public static class Contract {
        private Parameter parameter;
        private String type;
        /**
         * Boxed Integer, so a contract without a permission id keeps none.
         */
        private Integer Permission_id;

        public Parameter getParameter() {
            return parameter;
        }
    }

    public static class Parameter {
        private Value value;
        private String type_url;

        public Value getValue() {
            return value;
        }
    }

    /** The contract's fields; a contract type fills only its own. */
    public static class Value {
        private String owner_address;
        private String contract_address;
        private String to_address;
        private String receiver_address;
        private String data;
        private String asset_name;
        private String resource;
        /**
         * All amounts are boxed Longs, so an unused field stays null while a real 0 stays 0.
         */
        private Long amount;
        private Long call_value;
        private Long call_token_value;
        private Long token_id;
        private Long frozen_balance;
        private Long frozen_duration;
        private Long balance;

        public String getOwner_address() {
            return owner_address;
        }

        public String getContract_address() {
            return contract_address;
        }

        public Long getCall_value() {
            return call_value;
        }
    }
}
