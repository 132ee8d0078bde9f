package wallet.gem.com.gem.transaction.eth;

/**
 * The command of an Ethcore.ethCoreProtocal request: which kind of Ethereum transaction the JSON
 * describes. The numbers are this app's own; they only tell the commands apart.
 */
public enum EthCmdType {
    Transfer(1),
    TransferToken(2),
    NFTTransfer(3),
    NFT1155Transfer(4),
    CommonTransfer(5);

    public final long type;

    EthCmdType(long type) {
        this.type = type;
    }
}
