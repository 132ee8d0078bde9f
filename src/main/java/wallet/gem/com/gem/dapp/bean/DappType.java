package wallet.gem.com.gem.dapp.bean;

/**
 * The Polkadot-family chains a Polkadot DApp page can ask for, by the page's coinType.
 */
public enum DappType {
    DOT,
    KSM
}
