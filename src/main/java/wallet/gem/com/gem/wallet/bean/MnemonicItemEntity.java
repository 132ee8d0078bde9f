package wallet.gem.com.gem.wallet.bean;

/**
 * One cell of a mnemonic grid: itemType 0 shows the word as text, any other type is the cell
 * being typed in. mnemonicStr is null or empty while the cell holds no word.
 */
public class MnemonicItemEntity {
    private int itemType;
    private String mnemonicStr;

    public MnemonicItemEntity(int itemType, String mnemonicStr) {
        this.itemType = itemType;
        this.mnemonicStr = mnemonicStr;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMnemonicStr() {
        return mnemonicStr;
    }

    public void setMnemonicStr(String mnemonicStr) {
        this.mnemonicStr = mnemonicStr;
    }
}
