package wallet.gem.com.gem.eossource.bean;

/**
 * An account of the wallet that free CPU may go to (api/eos/accounts), and whether it has had it.
 */
public class EosChooseAccount {
    private String account_name;
    private boolean received;

    public String getAccount_name() {
        return account_name;
    }

    public boolean isReceived() {
        return received;
    }
}
