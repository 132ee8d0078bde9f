/*
 * Supplies one inflated card per drawable id in images, each carrying a QR bitmap of url made when
 * the page is instantiated. The page's view is returned as its key object, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.List;

import wallet.gem.com.atoken.R;

/**
 * The invite cards: each page is one card image with a QR code of the invite url on it.
 */
public class InnerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Integer> images;
    private final String url;

    public InnerPagerAdapter(Context context, List<Integer> images, String url) {
        this.context = context;
        this.images = images;
        this.url = url;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_card, container, false);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(images.get(position));
        try {
            // The dimension is read in pixels and used for both sides, giving a square code.
            int size = context.getResources().getDimensionPixelSize(R.dimen.invite_qrcode_size);
            ((ImageView) view.findViewById(R.id.iv_qrcode))
                    .setImageBitmap(new BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, size, size));
        } catch (WriterException e) {
            // A failed encode leaves the card without its code; the page is still added and shown.
            e.printStackTrace();
        }
        // The page has to be added to the container here, because the pager only keeps the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
