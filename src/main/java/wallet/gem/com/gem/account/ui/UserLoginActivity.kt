/*
 * Hosts a two-page login screen with phone at page 0 and email at page 1, and styles the tab
 * labels to match the visible page. initView reads an optional "data" bundle, chooses the starting
 * page and builds the pager. The tab clicks call setCurrentLoginType to switch pages. When a new
 * intent arrives, onNewIntent flags it with "isResume" so that onResume can pass a returned email
 * to the email page.
 */
package wallet.gem.com.gem.account.ui

import android.content.Intent
import android.os.Bundle
import java.util.Random
import kotlinx.android.synthetic.main.activity_user_login.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.StatusBarUtils

class UserLoginActivity : ATokenActivity() {

    /**
     * Int.MAX_VALUE means no login type was supplied; initView replaces it with 0 or 1 before use.
     */
    var loginType: Int = Int.MAX_VALUE

    private var phoneFragment: LoginPhoneFragment? = null
    private var emailFragment: LoginEmailFragment? = null
    private var fragmentList: MutableList<AtokenFragment> = mutableListOf()

    override val layoutId: Int = R.layout.activity_user_login

    override fun initData(savedInstanceState: Bundle?) {
        ivClose.setOnClickListener {
            finish()
        }
        tvLoginPhone.setOnClickListener {
            setCurrentLoginType(0)
        }
        tvLoginEmail.setOnClickListener {
            setCurrentLoginType(1)
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)

        val data = intent?.getBundleExtra("data")

        // Falls back to the sentinel both when the bundle lacks the key and when there is no
        // bundle at all.
        loginType = data?.getInt("loginType", Int.MAX_VALUE) ?: Int.MAX_VALUE
        // No login type passed in: pick one of the two tabs at random
        if (loginType == Int.MAX_VALUE) {
            loginType = Random().nextInt(2)
        }
        phoneFragment = LoginPhoneFragment()
        emailFragment = LoginEmailFragment.newInstance(data)
        fragmentList = mutableListOf()
        // Insertion order fixes the page indexes: phone must be 0 and email 1 to match the values
        // setCurrentLoginType handles.
        fragmentList.add(phoneFragment!!)
        fragmentList.add(emailFragment!!)
        viewPager.adapter = AtokenFragmentPagerAdapter(supportFragmentManager, fragmentList, null)
        setCurrentLoginType(loginType)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Flags the new intent so onResume, which reads getIntent(), can tell it apart from the
        // launch intent; setIntent is needed because getIntent otherwise keeps returning the
        // original intent.
        intent?.putExtra("isResume"
                , true)
        setIntent(intent)

    }
    override fun onResume() {
        super.onResume()
       var mintent=  getIntent();
       if(mintent!=null){
          // 判断是否从二级页面回显
           if(mintent.getBooleanExtra("isResume",false)){
               val data = getIntent()?.getBundleExtra("data");
               var email=data?.getString("email")?:"";
               // A missing or empty email leaves the email page's field untouched.
               if(email.isNotEmpty()){
                   emailFragment?.setEmail(email);
               }
           }
       }

    }

    /**
     * Sets the active tab to 24sp in the darker colour and the other tab to 20sp in the lighter
     * one; values other than 0 and 1 change nothing.
     */
    private fun setCurrentLoginType(type: Int) {
        when (type) {
            0 -> {
                viewPager.currentItem = 0

                tvLoginPhone.textSize = 24F
                tvLoginPhone.setTextColor(ColorUtils.getColor(R.color.color_252222))

                tvLoginEmail.textSize = 20F
                tvLoginEmail.setTextColor(ColorUtils.getColor(R.color.color_66252222))
            }
            1 -> {
                viewPager.currentItem = 1

                tvLoginEmail.textSize = 24F
                tvLoginEmail.setTextColor(ColorUtils.getColor(R.color.color_252222))

                tvLoginPhone.textSize = 20F
                tvLoginPhone.setTextColor(ColorUtils.getColor(R.color.color_66252222))
            }
        }
    }
}
