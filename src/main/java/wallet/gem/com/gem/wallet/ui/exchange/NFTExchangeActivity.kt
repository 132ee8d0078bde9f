/*
 * Turns the generic exchange screen into one that sends a single NFT. Its overridden hooks relabel
 * the title bar, swap the amount row for an NFT panel filled from getCoinBean(), and copy the
 * token's contract, ID, name and schema into the TransactionParams. The balance is requested for
 * ETH, but showBalance discards it.
 */
package wallet.gem.com.gem.wallet.ui.exchange

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import wallet.gem.com.gem.R
import wallet.gem.com.gem.chain.loader.BalanceLoader
import wallet.gem.com.gem.utils.ImageLoader
import wallet.gem.com.gem.view.CornerMarkView
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.ui.NewExchangeActivity

class NFTExchangeActivity : NewExchangeActivity() {
    override fun initTitle() {
        findViewById<ImageView>(R.id.topBarNext).setImageResource(wallet.gem.com.atoken.R.drawable.shao_icon)
        findViewById<TextView>(R.id.topBarTitle).text = getString(wallet.gem.com.atoken.R.string.nft_send_object)
        findViewById<TextView>(R.id.topBarTitle).setCompoundDrawables(null, null, null, null)
        findViewById<CornerMarkView>(R.id.topBarCoinIv).visibility = View.GONE
    }

    /**
     * Builds the amount text from the token ID and name, e.g. ID 42 and name Punk give
     * "TokenID[42] | Punk". If getCoinBean() is null, string concatenation writes the text null in
     * both places.
     */
    override fun getAmount4Transaction() =
            "TokenID[" + getCoinBean()?.nftTokenId + "] | " + getCoinBean()?.nftTokenName

    override fun setAssets() {
        // Loads the ETH balance and passes this activity as the receiver.
        BalanceLoader.loadDefaultBalance(this, "ETH", this)
    }

    override fun addNFTParams(params: TransactionParams) {
        params.tokenContract = getCoinBean()?.nftContractAddress
        params.tokenID = getCoinBean()?.nftTokenId
        params.tokenName = getCoinBean()?.nftTokenName
        params.nftSchemaName = getCoinBean()?.nftSchemaName
        // ERC1155 transfers carry an explicit amount of one
        if (getCoinBean()?.nftSchemaName == "ERC1155")
            params.tokenValue = "1"
    }

    override fun initView() {
        super.initView()
        // The numeric amount row is hidden because an NFT transfer moves the one token shown in
        // the NFT panel.
        findViewById<RelativeLayout>(R.id.rl_amount).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.lyt_nft_amount).visibility = View.VISIBLE
        val iconUrl = getCoinBean()?.nftIcon

        // The icon comes from the NFT's own URL, and the ETH drawable is passed as the fourth
        // argument.
        ImageLoader.load(
                this,
                iconUrl,
                findViewById(R.id.iv_nft_icon),
                wallet.gem.com.atoken.R.drawable.icon_eth
        )
        findViewById<TextView>(R.id.tv_nft_token_name).text = getCoinBean()?.nftTokenName
        // The ID is shown with a leading hash, e.g. 42 becomes "#42".
        findViewById<TextView>(R.id.tv_nft_token_id).text = "#" + getCoinBean()?.nftTokenId
        findViewById<TextView>(R.id.tv_amount_title).text = getString(wallet.gem.com.atoken.R.string.nft_tab_title)
    }

    override fun payDialogCoinUnit() = "1"

    override fun isNFT(): Boolean = true

    override fun showBalance(balance: String) {

    }
}
