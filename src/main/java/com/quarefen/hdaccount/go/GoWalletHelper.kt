package com.quarefen.hdaccount.go

import blockchain.Blockchain
import com.google.gson.Gson
import com.quarefen.hdaccount.bean.GoWalletBean
import com.quarefen.hdaccount.bean.GoWalletTableBean
import com.quarefen.hdaccount.utils.HexUtils

/**
 * The Go library's wallets for a wallet seed (its entropy, as hex): the same addresses and keys
 * it made when the wallet was created.
 */
object GoWalletHelper {

    fun seedToHex(seed: ByteArray): String = HexUtils.toHex(seed)

    fun createWallets(seedHex: String, coinName: String, count: Int, useHex: Boolean): List<GoWalletTableBean> {
        val result = Blockchain.createWallets(seedHex, coinName, count.toLong(), useHex)
        return Gson().fromJson(result, GoWalletBean::class.java)?.table ?: emptyList()
    }
}
