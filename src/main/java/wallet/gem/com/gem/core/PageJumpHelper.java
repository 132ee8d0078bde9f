/*
 * Routes a jump request either to an in-app route or to an outer web link. gotoPage matches inner
 * routes against fixed strings and then posts tab events, opens web pages or checks login. Outer
 * links go to the system browser or, through openH5Page, to an in-app H5 page. gotoPage returns
 * false only when an outer link is empty or a login-gated route finds no token.
 */
package wallet.gem.com.gem.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.LanguageHelper;
import wallet.gem.com.gem.account.ui.EscrowAccountActivity;
import wallet.gem.com.gem.account.ui.UserLoginActivity;
import wallet.gem.com.gem.base.AtokenH5Activity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.event.MainTabEvent;
import wallet.gem.com.gem.ln.activities.LnMarketingWebActivity;
import wallet.gem.com.gem.wallet.ui.WebViewActivity;

public class PageJumpHelper {

    /**
     * With no token it opens the login screen and returns false. With a token it opens
     * EscrowAccountActivity only for the mine route; the other gated routes open nothing and
     * return true.
     */
    private static boolean goPageNeedLogin(Activity activity, String route) {
        if (TextUtils.isEmpty(GEMApplication.Companion.getToken())) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
            return false;
        } else {
            if (route.equals("route://wallet/mine")) {
                activity.startActivity(new Intent(activity, EscrowAccountActivity.class));
            }
            return true;
        }
    }

    /**
     * 根据跳转数据打开内部页面或外部链接
     */
    public static boolean gotoPage(Activity activity, IPageJumpData bannerData) {
        if (bannerData.isInnerPage()) {
            //获取内部跳转链接
            String pageLink = bannerData.getInnerHyperlink();

            //判断链接
            try {
                // Red packet and mining post sticky events, so a subscriber that registers later
                // still receives the last one; discovery uses a plain post.
                if (pageLink.equals("route://wallet/earnmoney/redpacket")) {//红包
                    EventBus.getDefault().postSticky(new MainTabEvent(3));
                } else if (pageLink.equals("route://wallet/earnmoney/mining")) {//挖矿
                    EventBus.getDefault().postSticky(new MainTabEvent(6));
                } else if (pageLink.equals("route://wallet/discovery")) {//发现
                    EventBus.getDefault().post(new MainTabEvent(5));
                } else if (pageLink.equals("route://wallet/mine/help")) {//帮助中心
                    WebViewActivity.start(activity, LanguageHelper.getInstance().getSupportUrl(), activity.getString(R.string.mine_support));
                } else if (pageLink.equals("route://wallet/earnmoney/task")) {//任务
                    // 不做处理
                } else if (pageLink.equals("route://wallet/earnmoney/redpacket/steal")
                        || pageLink.equals("route://wallet/earnmoney/mining/steal")
                        || pageLink.equals("route://wallet/earnmoney/invitation")
                        || pageLink.equals("route://wallet/mine")) {//需要登录的页面
                    return goPageNeedLogin(activity, pageLink);
                } else if (pageLink.equals("route://wallet/coin/dig")) {
                    toDepositProfit(activity);
                }
            } catch (Exception e) {
                // An exception in any route branch is only logged, and gotoPage still returns
                // true, as it does for routes that match no branch.
                e.printStackTrace();
            }
        } else {
            // An outer-link jump with a null or empty link opens nothing and reports false.
            if (TextUtils.isEmpty(bannerData.getOuterHyperlink())) {
                return false;
            }
            //外接跳转链接
            if (bannerData.isOpenInBrowser()) {
                openBrowser(activity, bannerData.getOuterHyperlink());
            } else {
                openH5Page(activity, bannerData.getOuterHyperlink());
            }
        }
        return true;
    }

    private static void openBrowser(Context context, String hyperlinkTemp) {
        try {
            // Exceptions from parsing or starting the intent, such as no app handling the link,
            // are swallowed without logging.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hyperlinkTemp));
            intent.setFlags(0x10000000);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openH5Page(Activity activity, String actUrl) {
        try {
            if (!TextUtils.isEmpty(actUrl)) {
                // The link is URL-decoded as UTF-8 and then every space is removed. An encoded
                // "%2Fdeposit%2F" therefore still matches the check below, and "a+b" decodes to "a
                // b" and ends as "ab".
                actUrl = URLDecoder.decode(actUrl, "UTF-8").trim().replaceAll(" ", "");
                //如果是营销链接的充值页面
                if (actUrl.contains("/deposit/")) {
                    // Links containing /deposit/ open LnMarketingWebActivity with false as its
                    // third argument; all other links go to AtokenH5Activity.
                    LnMarketingWebActivity.start(activity, actUrl, false);
                } else {
                    AtokenH5Activity.openActivity(activity, actUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void toDepositProfit(Activity context) {
        // The coin/dig route always opens this one fixed page, whatever data came with the jump.
        String actUrl = "https://frontend.wallet.example/finance/index.html#/financeList?enterPath=activityDialog";
        AtokenH5Activity.openActivity(context, actUrl);
    }

}
