/*
 * Runs gesture lock enrollment as a draw-then-confirm exchange on a nine-dot grid that needs at
 * least 4 dots. confirmPattern keeps the first accepted drawing, and firstPattern is overwritten
 * with every accepted drawing. A later drawing equal to confirmPattern saves the gesture through
 * AppLockManager, returns RESULT_OK and closes the screen. A drawing that differs from the
 * previous one shows a mismatch error. A drawing that repeats the previous one without matching
 * the first gets no feedback.
 */
package wallet.gem.com.gem.security.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.utils.ShakeUtils;
import wallet.gem.com.gem.widget.NineCircularGridLayout;
import wallet.gem.com.gem.widget.NineCircularLittleGridLayout;

public class GestureSetPresenter extends BasePresenter<GestureSetPresenter.GestureSetView>
        implements NineCircularGridLayout.OnSelectListener {
    private NineCircularGridLayout gridLayout;
    private NineCircularLittleGridLayout littleGridLayout;
    private TextView tipText;
    private String firstPattern;
    private String confirmPattern;

    @Override
    public void attachView(MVPActivity activity, GestureSetView v) {
        super.attachView(activity, v);
        gridLayout = getView().getGridLayout();
        // Drawings shorter than 4 dots go to onLessSelectMin instead of onOkSelect.
        gridLayout.setMinLineToCircularNumber(4);

        littleGridLayout = getView().getLittleGridLayout();

        tipText = (TextView) getView().finder().findView(R.id.tv_content);
        gridLayout.setOnSelectListener(this);

    }

    @Override
    public void onLessSelectMin(String pickedString, int selectCount) {
        // A too-short drawing only shows the error and shakes the tip; it leaves both stored
        // patterns unchanged.
        tipText.setText(R.string.gesture_draw_error);
        tipText.setTextColor(0xffff3f4a);
        ShakeUtils.shake(tipText);
    }

    @Override
    public boolean onOkSelect(String pickedString, List<Integer> selectedDrawableIdList) {
        boolean notifyPasswordError = true;
        if (!TextUtils.isEmpty(firstPattern)) {
            if (pickedString.equals(confirmPattern)) {
                notifyPasswordError = false;
                tipText.setText(R.string.gesture_draw_success);
                tipText.setTextColor(0xff6892a4);
                AppLockManager.setGestureLock(pickedString);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                if (!pickedString.equals(firstPattern)) {
                    notifyPasswordError = true;
                    tipText.setText(R.string.gesture_draw_not_equal);
                    tipText.setTextColor(0xffff3f4a);
                    ShakeUtils.shake(tipText);
                    gridLayout.notifyErrorDelayed();
                } else {
                    notifyPasswordError = false;
                }
            }
        } else {
            notifyPasswordError = false;
            tipText.setText(R.string.gesture_draw_again);
            tipText.setTextColor(0xff6892a4);
            // The small preview grid shows the first path so the user can copy it on the
            // confirming draw.
            littleGridLayout.setSelectedPathItemIdList(selectedDrawableIdList);
            confirmPattern = pickedString;
        }
        // Runs on every accepted drawing, so the emptiness check above only distinguishes the very
        // first drawing.
        firstPattern = pickedString;

        return notifyPasswordError;
    }

    public interface GestureSetView extends MvpView {
        NineCircularGridLayout getGridLayout();

        NineCircularLittleGridLayout getLittleGridLayout();
    }
}
