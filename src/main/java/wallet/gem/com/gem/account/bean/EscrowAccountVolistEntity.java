package wallet.gem.com.gem.account.bean;

import java.io.Serializable;

/**
 * A coin of the escrow account: its name, the chain it lives on and the amount held, handed between
 * screens as an extra.
 */
public class EscrowAccountVolistEntity implements Serializable {
    private String coinType;
    private String daddy;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getDaddy() {
        return daddy;
    }

    public void setDaddy(String daddy) {
        this.daddy = daddy;
    }
}
