package wallet.gem.com.gem.eossource.bean;

/**
 * The free CPU offer (api/v1/eos-bankofstaked): the EOS staked to an account's CPU and for how many
 * hours.
 */
public class EosFreeCpuBean {
    private String cpu;
    private String hours;

    public String getCpu() {
        return cpu;
    }

    public String getHours() {
        return hours;
    }
}
