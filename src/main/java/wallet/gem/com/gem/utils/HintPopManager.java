package wallet.gem.com.gem.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.wallet.adapter.MnemonicHintAdapter;

/**
 * Holds the one hint pop-up shown at a time, so any screen can close it.
 */
public class HintPopManager {
    /** At most this many words are offered under a cell. */
    private static final int MAX_WORDS = 8;
    private PopupWindow popupWindow;
    private PopupWindow hintWindow;

    /** Shows under anchor, as wide as content, the help text of the Lightning receipt's QR code. */
    public void show(Activity activity, View anchor, View content) {
        dismissHint();
        android.widget.TextView text = new android.widget.TextView(activity);
        text.setBackgroundColor(0xFFFFFFFF);
        text.setText(wallet.gem.com.atoken.R.string.string_ln_receipt_help);
        hintWindow = new PopupWindow(text, content.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        hintWindow.showAsDropDown(anchor);
    }

    private HintPopManager() {
    }

    /** Hears when the view shown by showHint has been laid out. */
    public interface ViewReadyListener {
        void onViewLaidOut(View view);
    }

    public static class SingletonHolder {
        private static final HintPopManager INSTANCE = new HintPopManager();

        public static HintPopManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Shows under anchor the words of the current mnemonic list that start with hint. When none
     * does, no pop-up shows and the listener hears that the cell is to be highlighted.
     */
    public void show(RxAppCompatActivity activity, View anchor, String hint, int width, MnemonicHintAdapter.WordPickListener listener) {
        dismiss();
        List<String> words = new ArrayList<>();
        for (String word : MnemonicCode.getInstance().getWordList()) {
            if (word.startsWith(hint)) {
                words.add(word);
                if (words.size() == MAX_WORDS) {
                    break;
                }
            }
        }
        listener.onHighlightChanged(words.isEmpty());
        if (words.isEmpty() || activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MnemonicHintAdapter(words, listener));
        popupWindow = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Shows the image over anchor and hands the shown view to the listener once it is laid out,
     * so that it can be captured.
     */
    public void showHint(Activity activity, View anchor, Bitmap bitmap, ViewReadyListener listener) {
        dismissHint();
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(0xFFFFFFFF);
        image.setImageBitmap(bitmap);
        hintWindow = new PopupWindow(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        hintWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        image.post(() -> listener.onViewLaidOut(image));
    }

    public void dismissHint() {
        if (hintWindow != null && hintWindow.isShowing()) {
            hintWindow.dismiss();
        }
        hintWindow = null;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
