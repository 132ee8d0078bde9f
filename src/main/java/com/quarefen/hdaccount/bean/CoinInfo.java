package com.quarefen.hdaccount.bean;

/**
 * A coin a wallet holds: its name, its main coin (chain), and for a token its contract and type.
 */
public interface CoinInfo {

    String findMainCoinName();

    String findCoinName();

    String findContractAddr();

    String findType();
}
