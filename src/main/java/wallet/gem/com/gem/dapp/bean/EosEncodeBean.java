/*
 * Parsed holder with one untyped args field, so the arguments of any action fit. TransactionArgs
 * is the shape with from, to, memo and quantity for callers that convert args to it.
 */
package wallet.gem.com.gem.dapp.bean;

/**
 * The JSON form of an EOS action's binary arguments (abi_bin_to_json).
 */
public class EosEncodeBean {
    /**
     * Object, so any argument layout parses without a fixed type.
     */
    private Object args;

    public Object getArgs() {
        return args;
    }

    /**
     * All fields are strings, quantity included, so the amount keeps its text form.
     */
    public static class TransactionArgs {
        private String from;
        private String to;
        private String memo;
        private String quantity;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getMemo() {
            return memo;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}
