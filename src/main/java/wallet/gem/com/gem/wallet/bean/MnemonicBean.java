package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A wallet's mnemonic words in order, passed between the backup screens as an extra.
 */
public class MnemonicBean implements Serializable {
    private final List<String> codes;

    public MnemonicBean(List<String> codes) {
        this.codes = codes;
    }

    public List<String> getCodes() {
        return codes;
    }
}
