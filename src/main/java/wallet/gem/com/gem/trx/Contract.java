package wallet.gem.com.gem.trx;

/**
 * TRON contract kinds used by the resource screens.
 */
public class Contract {

    /**
     * The resource a freeze or unfreeze is for.
     */
    public enum ResourceCode {
        BANDWIDTH,
        ENERGY
    }
}
