package wallet.gem.com.gem.transaction;

/**
 * The EOS/VEX action kinds the native signer (vex.Vex.vexAPI) builds; its ordinal is what the
 * signer receives.
 */
public enum VexTransferType {
    kEOSTransferTypeTransferAmount,
    kEOSTransferTypeDelegatebw,
    kEOSTransferTypeUndelegatebw,
    kEOSTransferTypeBuyRam,
    kEOSTransferTypeSellRam,
    kEOSTransferTypeCreateAccount
}
