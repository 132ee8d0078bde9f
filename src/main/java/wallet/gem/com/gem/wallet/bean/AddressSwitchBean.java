/*
 * Fixed record for one address: the address text, an index, an amount, a sync flag and an address
 * type, all set in the constructor and without setters. ExportKeyAdapter shows the index as the
 * sort number and the amount as the balance, and compares the address with the current one.
 */
package wallet.gem.com.gem.wallet.bean;

public class AddressSwitchBean {

    private String address;
    private int index;
    private String amount;
    private boolean isSynced;
    private int address_type;

    public AddressSwitchBean(String address, int index, String amount, boolean isSynced, int address_type) {
        this.address = address;
        this.index = index;
        this.amount = amount;
        this.isSynced = isSynced;
        this.address_type = address_type;
    }

    public String getAddress() {
        return address;
    }

    public int getAddress_type() {
        return address_type;
    }

    public String getAmount() {
        return amount;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSynced() {
        return isSynced;
    }
}
