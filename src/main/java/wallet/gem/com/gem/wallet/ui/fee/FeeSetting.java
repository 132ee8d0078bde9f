package wallet.gem.com.gem.wallet.ui.fee;

import androidx.lifecycle.MutableLiveData;

/**
 * What the custom-fee form (view_eth_custom_fee_setting) shows and edits: the chosen fee option,
 * the fee text, gas price, gas limit and the low-gas warning.
 */
public class FeeSetting {
    private final MutableLiveData<FeeOption> feeOption = new MutableLiveData<>();
    private final MutableLiveData<String> feeText = new MutableLiveData<>();
    private final MutableLiveData<String> gasPrice = new MutableLiveData<>();
    private final MutableLiveData<String> gasLimit = new MutableLiveData<>();
    private final MutableLiveData<String> lowGasWarning = new MutableLiveData<>();

    public MutableLiveData<FeeOption> getFeeOption() {
        return feeOption;
    }

    public MutableLiveData<String> getFeeText() {
        return feeText;
    }

    public MutableLiveData<String> getGasPrice() {
        return gasPrice;
    }

    public MutableLiveData<String> getGasLimit() {
        return gasLimit;
    }

    public MutableLiveData<String> getLowGasWarning() {
        return lowGasWarning;
    }

    /** A fee option by its label; the form shows its own inputs for Kind.CUSTOM only. */
    public static class FeeOption {
        private final String label;

        public FeeOption(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static class Kind {
            public static final FeeOption CUSTOM = new FeeOption("Custom");
        }
    }
}
