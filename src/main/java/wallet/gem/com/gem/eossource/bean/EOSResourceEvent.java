package wallet.gem.com.gem.eossource.bean;

import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;

/**
 * EventBus message of the EOS/VEX resource screen to its fragments. The tag says what it carries:
 * "EosAccountDetailsBean" the account's details, "EOSResPriceBean" the resource prices,
 * "eosaccount" an account name to receive.
 */
public class EOSResourceEvent {

    private final String tag;
    private EosAccountDetailsBean accountDetailsBean;
    private EOSResPriceBean eosResPriceBean;
    private String eosAccount;

    public EOSResourceEvent(String tag, EosAccountDetailsBean accountDetailsBean) {
        this.tag = tag;
        this.accountDetailsBean = accountDetailsBean;
    }

    public EOSResourceEvent(String tag, EOSResPriceBean eosResPriceBean) {
        this.tag = tag;
        this.eosResPriceBean = eosResPriceBean;
    }

    public EOSResourceEvent(String tag, String eosAccount) {
        this.tag = tag;
        this.eosAccount = eosAccount;
    }

    public String getTag() {
        return tag;
    }

    public EosAccountDetailsBean getAccountDetailsBean() {
        return accountDetailsBean;
    }

    public EOSResPriceBean getEosResPriceBean() {
        return eosResPriceBean;
    }

    public String getEosAccount() {
        return eosAccount;
    }
}
