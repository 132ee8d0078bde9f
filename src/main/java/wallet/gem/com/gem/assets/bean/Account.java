/*
 * Pairs a coin name with an account object of any type T; both can be replaced through the
 * setters.
 */
package wallet.gem.com.gem.assets.bean;

public class Account<T> {
    String coinName;
    T account;

    public Account(String coinName, T account) {
        this.coinName = coinName;
        this.account = account;
    }

    public T getAccount() {
        return account;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setAccount(T account) {
        this.account = account;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }
}
