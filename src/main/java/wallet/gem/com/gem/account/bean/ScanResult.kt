package wallet.gem.com.gem.account.bean

/**
 * What a scanned QR code turned out to be (an address, a transfer, a WalletConnect link...).
 */
interface ScanResult
