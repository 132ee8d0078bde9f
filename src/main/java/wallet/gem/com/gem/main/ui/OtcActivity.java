package wallet.gem.com.gem.main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import wallet.gem.com.gem.base.AtokenH5Activity;

/**
 * The OTC (over-the-counter) trading page of a coin: the wallet's H5 OTC page opened for that
 * coin, with the same bridge as the other in-app pages.
 */
public class OtcActivity extends AtokenH5Activity {

    private static final String OTC_URL = "https://frontend.walletservice.example/otc/index.html";

    public static void start(Context context, String coinName) {
        Intent intent = new Intent(context, OtcActivity.class);
        intent.putExtra(EXTRA_URL, OTC_URL + "?coinName=" + Uri.encode(coinName));
        context.startActivity(intent);
    }
}
