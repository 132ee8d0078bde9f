package wallet.gem.com.gem.withdraw.ui;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.widget.CountdownTextView;

/**
 * Ends the code button's wait on the withdraw screen: when the countdown finishes the button
 * reads "send" again and can be pressed.
 */
class CountdownCallback implements CountdownTextView.CountDownStatus {
    private final WithDrawDetailActivity activity;

    CountdownCallback(WithDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.smsCodeTv.setEnabled(true);
        activity.smsCodeTv.setText(R.string.string_withdraw_send_code);
    }
}
