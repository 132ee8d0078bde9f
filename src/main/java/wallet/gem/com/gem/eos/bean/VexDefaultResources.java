package wallet.gem.com.gem.eos.bean;

/**
 * The resources a new VEX account gets, and their total price.
 */
public class VexDefaultResources {
    private String totalPrice;
    private String ram;
    private String net;
    private String cpu;

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getRam() {
        return ram;
    }

    public String getNet() {
        return net;
    }

    public String getCpu() {
        return cpu;
    }
}
