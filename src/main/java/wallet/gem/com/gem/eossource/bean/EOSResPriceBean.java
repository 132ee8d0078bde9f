package wallet.gem.com.gem.eossource.bean;

/**
 * EOS/VEX resource prices: CPU, NET and RAM.
 */
public class EOSResPriceBean {
    private String cpu;
    private String net;
    private String ram;

    public String getCpu() {
        return cpu;
    }

    public String getNet() {
        return net;
    }

    public String getRam() {
        return ram;
    }
}
