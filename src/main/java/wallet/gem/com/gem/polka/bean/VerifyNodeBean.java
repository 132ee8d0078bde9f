/*
 * A read-only holder with no setters or constructor arguments, so its getters return whatever was
 * put into the fields from outside. The two balances stay strings, while the pledge counts are
 * ints.
 */
package wallet.gem.com.gem.polka.bean;

/**
 * The DOT pledge state of an account.
 */
public class VerifyNodeBean {
    private int pledgedAmount;
    private int totalPledgeNode;
    private String balance;
    private String controllerBalance;
    private boolean bondedStatus;

    public int getPledgedAmount() {
        return pledgedAmount;
    }

    public int getTotalPledgeNode() {
        return totalPledgeNode;
    }

    public String getBalance() {
        return balance;
    }

    public String getControllerBalance() {
        return controllerBalance;
    }

    public boolean getBondedStatus() {
        return bondedStatus;
    }
}
