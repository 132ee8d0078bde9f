package wallet.gem.com.gem.eossource.bean;

/**
 * Free CPU granted (api/v1/eos-bankofstaked): the account and the EOS staked to its CPU.
 */
public class EosFreeCpuPermission {
    private String account_name;
    private String cpu;

    public String getAccount_name() {
        return account_name;
    }

    public String getCpu() {
        return cpu;
    }
}
