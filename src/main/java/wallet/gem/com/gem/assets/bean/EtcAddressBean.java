/*
 * Describes one entry in a list of selectable addresses: the address, its index, whether it is
 * old, and whether it is selected. After construction only the amount and the selection can
 * change.
 */
package wallet.gem.com.gem.assets.bean;

public class EtcAddressBean {
    private String address;
    private int index;
    private boolean isOld;
    private boolean isSelected;
    /**
     * Not set by the constructor; null until setAmount is called.
     */
    private String amount;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public int getIndex() {
        return index;
    }

    public boolean isOld() {
        return isOld;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public EtcAddressBean(String address, int index, boolean isOld, boolean isSelected) {
        this.address = address;
        this.index = index;
        this.isOld = isOld;
        this.isSelected = isSelected;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
