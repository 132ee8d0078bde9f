package wallet.gem.com.gem.main

import android.os.Bundle

/**
 * The base of the app's screens: shows layoutId (0 leaves the content to the screen), then
 * calls initView and initData.
 */
abstract class ATokenActivity : ATokenBaseActivity() {

    abstract val layoutId: Int

    abstract fun initView()

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        initView()
        initData(savedInstanceState)
    }
}
