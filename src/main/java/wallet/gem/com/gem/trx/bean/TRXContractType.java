/*
 * Names two contract kinds: freezing and unfreezing a balance.
 */
package wallet.gem.com.gem.trx.bean;

public enum TRXContractType {
    /**
     * 质押
     */
    FreezeBalanceContract,
    /**
     * 解押
     */
    UnfreezeBalanceContract
}
