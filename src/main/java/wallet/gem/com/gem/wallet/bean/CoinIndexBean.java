package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

/**
 * The fields are package-private, so code in the same package can read them without the getters.
 */
public class CoinIndexBean implements Serializable {
    String coinName;
    int coinIndex;
    String variable;

    public int getCoinIndex() {
        return coinIndex;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getVariable() {
        return variable;
    }

    public void setCoinIndex(int coinIndex) {
        this.coinIndex = coinIndex;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }
}
