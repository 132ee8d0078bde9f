package wallet.gem.com.gem.eos.bean;

/**
 * The delegatebw part of a VEX account creation, sent as JSON (Gson); transfer is 1 or 0, as
 * EosTransactionSender's delegate payload sends it.
 */
public class VexDelegateBW {

    private String from;
    private String receiver;
    private String stake_cpu_quantity;
    private String stake_net_quantity;
    private int transfer;

    public VexDelegateBW(String from, String receiver, String stake_cpu_quantity, String stake_net_quantity, int transfer) {
        this.from = from;
        this.receiver = receiver;
        this.stake_cpu_quantity = stake_cpu_quantity;
        this.stake_net_quantity = stake_net_quantity;
        this.transfer = transfer;
    }
}
