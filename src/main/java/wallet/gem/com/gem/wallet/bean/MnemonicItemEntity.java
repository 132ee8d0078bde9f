package wallet.gem.com.gem.wallet.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of a mnemonic grid: a word (item type 0) or the cell a word is typed into (type 1).
 */
public class MnemonicItemEntity implements MultiItemEntity {

    private int itemType;
    private String mnemonicStr;

    public MnemonicItemEntity(int itemType, String mnemonicStr) {
        this.itemType = itemType;
        this.mnemonicStr = mnemonicStr;
    }

    @Override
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
