/*
 * Shows three invite cards in a ViewPager built around the task's url, and captures the selected
 * card as a bitmap whenever the page changes. A row of actions then shares that bitmap, saves it
 * to storage or copies the url. Saving is gated on storage and camera permissions. After the
 * permission dialog, toMatisse runs again when all three are granted, re-checks them and saves.
 */
package wallet.gem.com.gem.share

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.activity_sign_in_share.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.dapp.bean.SysTaskBodyData
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.InnerPagerAdapter
import wallet.gem.com.gem.view.PageTransformer

class SignInShareActivity : ATokenActivity() {
    private var position = 0
    private var body: SysTaskBodyData? = null
    private var saveBitmap: Bitmap? = null
    private lateinit var pagerAdapter: InnerPagerAdapter
    /**
     * Three card backgrounds. Paging starts on the middle one, since position is set to 1 once the
     * pager is laid out.
     */
    private val images: ArrayList<Int> = arrayListOf(R.drawable.invite_one, R.drawable.invite_two, R.drawable.invite_three)
    private var url = ""

    override val layoutId: Int = R.layout.activity_sign_in_share

    private fun savePicture() {
        val bitmap = saveBitmap
        if (bitmap == null) {
            ToastUtils.showPlainToastRes(R.string.fail)
            return
        }
        // The file name carries the current time so that repeated saves don't collide. An empty
        // returned path counts as failure.
        val path = CommonUtils.saveQrImage(this@SignInShareActivity, bitmap, "signin-" + TimeUtils.formatDateTime(System.currentTimeMillis()) + ".png")
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.showPlainToastRes(R.string.save_success)
        } else {
            ToastUtils.showPlainToastRes(R.string.fail)
        }
    }

    private fun toMatisse() {
        // All three permissions must already be granted before saving. Otherwise they are
        // requested with code 33, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            savePicture()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"),
                33
            )
        }
    }

    fun loadImage() {
        // Posting defers the capture until the pager has laid out its children. The bitmap comes
        // from the child at index position and is reused by both share and save.
        viewPager.post {
            saveBitmap = CommonUtils.captureView(viewPager.getChildAt(position))
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this@SignInShareActivity, R.color.white)
        body = intent?.getSerializableExtra("data") as SysTaskBodyData?
        url = (body?.url ?: "") + "&appId=AToken"
        if (url.isEmpty()) {
            return
        }
        viewPager.post {
            // Full screen width; the height keeps the 75:108 ratio of the cards
            val lp = viewPager.layoutParams
            lp.width = DisplayUtils.getScreenWidth()
            // For example, with a 1080 px screen and 60 dp equal to 180 px, the height is (1080 -
            // 180) * 108 / 75 = 1296 px.
            lp.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxInt(60)) * 108 / 75
            viewPager.layoutParams = lp
            position = 1
            // Keeping three pages offscreen alongside the 15 dp margin keeps the neighbouring
            // cards attached while the transformer animates them.
            viewPager.offscreenPageLimit = 3
            viewPager.pageMargin = DisplayUtils.dpToPxInt(15)
            pagerAdapter = InnerPagerAdapter(this@SignInShareActivity, images, url)
            viewPager.adapter = pagerAdapter
            viewPager.currentItem = position
            loadImage()
            viewPager.setPageTransformer(true, PageTransformer())
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // The outer position is updated before capturing, so loadImage reads the newly
                // selected page.
                override fun onPageSelected(position: Int) {
                    this@SignInShareActivity.position = position
                    loadImage()
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        val adapter = ShareOperationAdapter(this@SignInShareActivity)
        adapter.setOperations(mutableListOf(ShareOperation.SHARE, ShareOperation.SAVE_PICTURE, ShareOperation.COPY_LINK))
        recyclerViewOperation.setLayoutManager(LinearLayoutManager(this@SignInShareActivity, LinearLayoutManager.HORIZONTAL, false))
        recyclerViewOperation.adapter = adapter
        adapter.setShareItemListener(object : ShareOperationAdapter.OnShareItemListener {
            override fun onShareItemClick(shareOperation: ShareOperation) {
                if (shareOperation == ShareOperation.SHARE) {
                    // Sharing does nothing until a capture has produced a bitmap.
                    saveBitmap?.let {
                        ShareHelper.shareImage(this@SignInShareActivity, it)
                    }
                } else if (shareOperation == ShareOperation.SAVE_PICTURE) {
                    toMatisse()
                } else if (shareOperation == ShareOperation.COPY_LINK) {
                    CommonUtils.copyToClipboard(url)
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 33) {
            var count = 0
            // Each result is counted only if its slot holds the permission requested there, in the
            // same order as the request array. A shorter grantResults array, such as when the
            // dialog is cancelled, leaves count below 3.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                permissions[0] == "android.permission.READ_EXTERNAL_STORAGE") {
                count++
            }
            if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                permissions[1] == "android.permission.WRITE_EXTERNAL_STORAGE") {
                count++
            }
            if (grantResults.size > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED && permissions[2] == "android.permission.CAMERA") {
                count++
            }
            // With all three granted, toMatisse passes its check and saves. Any denial shows the
            // error toast and nothing is saved.
            if (count == 3) {
                toMatisse()
            } else {
                ToastUtils.showErrorToastRes(R.string.mnemonic_jurisdiction_toast)
            }
        }
    }
}
