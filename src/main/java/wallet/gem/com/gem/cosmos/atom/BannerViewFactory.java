/*
 * Creates the banner's page views. Each PageJumpData item becomes a fixed-size ImageView showing
 * its image with rounded corners, and tapping it opens the validator details screen when the
 * item's inner link is a pledge detail link. Any other item type, or a null context, yields a bare
 * ImageView with no image and no listener.
 */
package wallet.gem.com.gem.cosmos.atom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.to.aboomy.banner.HolderCreator;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.PageJumpData;
import wallet.gem.com.gem.cosmos.atom.ui.ATomValidatorDetailsActivity;
import wallet.gem.com.gem.utils.ImageLoader;

public class BannerViewFactory implements HolderCreator {

    /**
     * Both values go straight into each view's LayoutParams, so they are pixel sizes or
     * LayoutParams constants.
     */
    private int width, height;

    public BannerViewFactory(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public View createView(Context context, int position, Object object) {
        ImageView image = new ImageView(context);
        if (context != null && object instanceof PageJumpData) {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            PageJumpData data = (PageJumpData) object;
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ImageLoader.RoundedLoader.loadRounded(context, data.getImageUrl(), image,
                        R.drawable.rect_solid_eeeeee_0000_r4,
                        R.drawable.rect_solid_eeeeee_0000_r4,
                        5);
            }
            image.setOnClickListener(v -> {

                if (!TextUtils.isEmpty(data.getInnerHyperlink())
                        && data.getInnerHyperlink().contains("/wallet/pledgedetail")) {
                    // The validator address is whatever follows the link's only "="; a link with
                    // no "=" or with several opens nothing. The click is tracked either way.
                    String[] params = data.getInnerHyperlink().split("=");
                    if (params.length == 2) {
                        Intent it = new Intent(context, ATomValidatorDetailsActivity.class);
                        it.putExtra("validatorAddress", params[1]);
                        context.startActivity(it);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        }

        return image;
    }
}
