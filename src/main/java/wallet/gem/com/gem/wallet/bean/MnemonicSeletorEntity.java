package wallet.gem.com.gem.wallet.bean;

/**
 * A word of the mnemonic grid and whether it is shown as selected.
 */
public class MnemonicSeletorEntity {
    private final String name;
    private boolean selector;

    public MnemonicSeletorEntity(String name, boolean selector) {
        this.name = name;
        this.selector = selector;
    }

    public String getName() {
        return name;
    }

    public boolean isSelector() {
        return selector;
    }
}
