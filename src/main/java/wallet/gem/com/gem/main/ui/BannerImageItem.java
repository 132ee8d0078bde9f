/*
 * Builds each banner page as an ImageView for the banner library. When the page item is a
 * PageJumpData, the view gets the fixed width and height passed to the constructor, loads the
 * item's image URL with rounded corners, and on tap opens the item's link and records the click
 * for analytics.
 */
package wallet.gem.com.gem.main.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.to.aboomy.banner.HolderCreator;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.PageJumpData;
import wallet.gem.com.gem.utils.DAppNavigator;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.utils.ImageLoader;

public class BannerImageItem implements HolderCreator {

   private int width, height;

    public BannerImageItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public View createView(Context context, int i, Object mFile) {
        ImageView imageView = new ImageView(context);
        // Any other item type, or a null context, yields a bare ImageView with no size, image or
        // click handling.
        if (context != null && mFile instanceof PageJumpData) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            imageView.setLayoutParams(params);
            PageJumpData data = (PageJumpData) mFile;
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ImageLoader.RoundedLoader.loadRounded(context, data.getImageUrl(), imageView, R.drawable.rect_solid_eeeeee_0000_r4, R.drawable.rect_solid_eeeeee_0000_r4, DisplayUtils.dpToPxInt(6));
            }
            imageView.setOnClickListener(v -> {
                // The cast needs the hosting context to be an RxAppCompatActivity.
                DAppNavigator.CoinLinkOpener.open((RxAppCompatActivity) context, (PageJumpData) mFile);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        return imageView;
    }
}
