package wallet.gem.com.gem.eos.bean;

/**
 * What a new account costs the service's way (api/v1/eos_activation/payment/): the amount of the
 * coin to send to the service's account, with the memo that names the new account.
 */
public class EOSPaymentInfo {
    private String account;
    private String amount;
    private String coin;
    private String memo;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoin() {
        return coin;
    }

    public String getMemo() {
        return memo;
    }
}
