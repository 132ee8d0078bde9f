/*
 * TextView that shows a countdown. init cancels any earlier timer and starts a CountDownTimer.
 * Each tick writes the formatted remaining seconds into the text, then forwards the tick to the
 * caller's CountDownStatus, and the caller also receives onFinish. cancel stops the timer without
 * calling onFinish.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import wallet.gem.com.gem.utils.TimeUtils;

public class CountdownTextView extends AppCompatTextView {

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until init runs, which is why cancel checks for null.
     */
    CountDownTimer mCountDownTimer;
    String TAG = "CountdownTextView";
    public void cancel(){
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }
    /**
     * Each call cancels any running timer and starts a new one. countDownStatus must
     * not be null.
     */
    public void init(long remainTime, long interval, final CountDownStatus countDownStatus) {
        cancel();
        mCountDownTimer = new CountDownTimer(remainTime, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms shows as 5 seconds.
                String desc = TimeUtils.formatDuration(millisUntilFinished / 1000);
                CountdownTextView.this.setText(desc);
                countDownStatus.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countDownStatus.onFinish();
            }
        };
        mCountDownTimer.start();

    }

    public interface CountDownStatus {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

}
