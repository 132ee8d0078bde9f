package wallet.gem.com.gem.transaction.eth;

/**
 * The command types of the Go library's Ethcore.ethCoreProtocal, one per kind of Ethereum
 * transaction it builds and signs.
 */
public enum EthCmdType {
    Transfer(0),
    TransferToken(1),
    NFTTransfer(2),
    NFT1155Transfer(3),
    CommonTransfer(4);

    public final long type;

    EthCmdType(long type) {
        this.type = type;
    }
}
