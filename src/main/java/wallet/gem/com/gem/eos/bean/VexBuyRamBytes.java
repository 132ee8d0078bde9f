package wallet.gem.com.gem.eos.bean;

/**
 * The buyrambytes part of a VEX account creation, sent as JSON (Gson, field names as the chain's
 * action fields).
 */
public class VexBuyRamBytes {

    private String payer;
    private String receiver;
    private long bytes;

    public VexBuyRamBytes(String payer, String receiver, long bytes) {
        this.payer = payer;
        this.receiver = receiver;
        this.bytes = bytes;
    }
}
