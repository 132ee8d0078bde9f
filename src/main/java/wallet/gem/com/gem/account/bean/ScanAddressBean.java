package wallet.gem.com.gem.account.bean;

/**
 * An address read off a QR code, with the amount its payment link asks for, if any.
 */
public class ScanAddressBean {
    private String address;
    private String amount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }
}
