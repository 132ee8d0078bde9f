package wallet.gem.com.gem.eos.bean;

import java.util.List;

/**
 * EOS/VEX account facts: the account names of a key, and the RAM price per KiB.
 */
public class EosAccount {
    private List<String> account_names;
    private String ram;

    public List<String> getAccount_names() {
        return account_names;
    }

    public String getRam() {
        return ram;
    }
}
