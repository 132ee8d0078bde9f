package wallet.gem.com.gem;

/**
 * The ids of the layouts' binding variables, as the data-binding compiler would write them; _all
 * stands for every property. The bindings notify with the bare numbers: viewModel is 1 because the
 * CoinTxDetail, FeeSelect and SingleLineFeeSetting bindings notify 1 for it (TxHistoryBindingImpl
 * notifies 2, and CustomFeeSettingBindingImpl notifies 1 for fee).
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;

    public static final int fee = 2;
}
