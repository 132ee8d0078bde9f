/*
 * Holds a fee estimate in two string forms, read through getters, with no setters.
 */
package wallet.gem.com.gem.main.bean;

/**
 * A DOT/KSM/KAR fee estimate.
 */
public class DotFeeBean {
    private String strEstimateFee;
    private String bdEstimateFee;

    public String getStrEstimateFee() {
        return strEstimateFee;
    }

    public String getBdEstimateFee() {
        return bdEstimateFee;
    }
}
