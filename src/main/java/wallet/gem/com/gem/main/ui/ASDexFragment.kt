package wallet.gem.com.gem.main.ui

import android.os.Bundle
import android.view.View
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment

/**
 * The DEX tab. The DEX page is a Flutter page, and the Flutter engine is not part of this build,
 * so the tab shows a placeholder; ASMainActivity keeps the page's method channel.
 */
class ASDexFragment : AtokenFragment() {

    override val contentView: Int = R.layout.fragment_as_dex

    override fun initView(rootView: View?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
