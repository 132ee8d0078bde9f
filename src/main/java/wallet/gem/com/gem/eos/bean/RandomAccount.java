package wallet.gem.com.gem.eos.bean;

/**
 * A free random EOS/VEX account name.
 */
public class RandomAccount {
    private String account_name;

    public String getAccount_name() {
        return account_name;
    }
}
