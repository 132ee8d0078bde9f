package wallet.gem.com.gem.account.bean;

import java.io.Serializable;

/**
 * A coin of the escrow account: its name and the chain it lives on, handed between screens as an extra.
 */
public class EscrowAccountVolistEntity implements Serializable {
    private String coinType;
    private String daddy;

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
