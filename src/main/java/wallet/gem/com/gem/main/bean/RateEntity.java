package wallet.gem.com.gem.main.bean;

/**
 * A fiat rate (api/getRate): the currency code and its rate.
 */
public class RateEntity {
    private String currency;
    private String rate;
}
