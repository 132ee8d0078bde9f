package wallet.gem.com.gem.chip.bean;

/**
 * One mnemonic chip: a share of a wallet's mnemonic with the wallet it belongs to and its place in
 * the split (chipIndex of chipTotal, chipNeed of them recover it; timestamp marks the split).
 */
public class ChipScanBean {

    private String walletId;
    private String walletName;
    private Long timestamp;
    private Integer chipIndex;
    private Integer chipTotal;
    private Integer chipNeed;
    private String chipMnemonic;

    public ChipScanBean() {
    }

    public ChipScanBean(String walletId, String walletName, Long timestamp, Integer chipIndex,
                        Integer chipTotal, Integer chipNeed, String chipMnemonic) {
        this.walletId = walletId;
        this.walletName = walletName;
        this.timestamp = timestamp;
        this.chipIndex = chipIndex;
        this.chipTotal = chipTotal;
        this.chipNeed = chipNeed;
        this.chipMnemonic = chipMnemonic;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletName() {
        return walletName;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getChipIndex() {
        return chipIndex;
    }

    public Integer getChipTotal() {
        return chipTotal;
    }

    public Integer getChipNeed() {
        return chipNeed;
    }

    public String getChipMnemonic() {
        return chipMnemonic;
    }
}
