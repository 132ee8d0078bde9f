package wallet.gem.com.gem.eos.bean;

/**
 * The three actions of a VEX account creation, turned into one JSON object by Gson.
 */
public class VexCreateAccoutBean {

    private VexNewAccount newaccount;
    private VexBuyRamBytes buyrambytes;
    private VexDelegateBW delegatebw;

    public VexCreateAccoutBean(VexNewAccount newaccount, VexBuyRamBytes buyrambytes, VexDelegateBW delegatebw) {
        this.newaccount = newaccount;
        this.buyrambytes = buyrambytes;
        this.delegatebw = delegatebw;
    }
}
