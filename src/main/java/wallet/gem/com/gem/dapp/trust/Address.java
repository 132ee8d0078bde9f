package wallet.gem.com.gem.dapp.trust;

/**
 * An account address on an Ethereum-style chain, kept as lower-case hex without its 0x prefix.
 */
public class Address {

    public static final Address EMPTY = new Address("0000000000000000000000000000000000000000");

    private final String value;

    public Address(String value) {
        String hex = value == null ? "" : value.trim().toLowerCase();
        this.value = hex.startsWith("0x") ? hex.substring(2) : hex;
    }

    @Override
    public String toString() {
        return "0x" + value;
    }
}
