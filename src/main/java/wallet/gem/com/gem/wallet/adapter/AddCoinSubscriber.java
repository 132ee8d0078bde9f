/*
 * Handles the server reply to a request that changes whether a token belongs to the current
 * wallet, a change made from a switch in SelectCoinAdapter. A reply with a body and status 0 posts
 * a TokenEvent and appends the token to the current wallet's recommended coins through
 * WalletImportHelper. A missing body, a nonzero status or an error shows a failure toast and sets
 * the token's added flag and the switch back. Each instance holds the adapter, token and switch it
 * must restore, so one subscriber serves one request.
 */
package wallet.gem.com.gem.wallet.adapter;

import androidx.appcompat.widget.SwitchCompat;

import com.quarefen.hdaccount.bean.RecommendCoinBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.home.bean.UserTokenData;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.bean.TokenEvent;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

class AddCoinSubscriber extends Subscriber<Response<StatusResponse<String>>> {

    final SelectCoinAdapter adapter;
    /**
     * Sets the restore direction on failure: true resets the token to "0" and unchecks the switch,
     * while false sets "1" and checks it.
     */
    final boolean wasAdded;
    final UserTokenData tokenData;
    final SwitchCompat toggleSwitch;

    AddCoinSubscriber(SelectCoinAdapter adapter, boolean wasAdded,
                      UserTokenData tokenData, SwitchCompat toggleSwitch) {
        this.adapter = adapter;
        this.wasAdded = wasAdded;
        this.tokenData = tokenData;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Response<StatusResponse<String>> response) {
        StatusResponse<String> res = response.body();
        // A null body is handled the same way as a nonzero status.
        if (res == null || res.getStatus() != 0) {
            // show tips
            ToastUtils.showErrorToastRes(R.string.string_coin_add_failed);
            // The flag is true only while the token and switch are reset and is cleared right
            // after. Adapter code that reads it during setChecked therefore sees the change as a
            // restore.
            adapter.ignoreChanges = true;
            if (wasAdded) {
                tokenData.setAdded("0");
                toggleSwitch.setChecked(false);
            } else {
                tokenData.setAdded("1");
                toggleSwitch.setChecked(true);
            }
            adapter.ignoreChanges = false;
        } else {
            EventBus.getDefault().post(new TokenEvent(0, 0));
            // The token goes to whichever wallet is current when the reply arrives.
            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
            List<RecommendCoinBean> coins = new ArrayList<>();
            coins.add(tokenData.convertToRecommendCoinBean());
            WalletImportHelper.appendRecommendCoins(walletId, coins);
        }
    }

    @Override
    public void onError(Throwable e) {
        // show tips
        ToastUtils.showErrorToastRes(R.string.string_coin_add_failed);
        // Performs the same restore as the failed-status branch in onNext, here for transport or
        // parsing errors.
        adapter.ignoreChanges = true;
        if (wasAdded) {
            tokenData.setAdded("0");
            toggleSwitch.setChecked(false);
        } else {
            tokenData.setAdded("1");
            toggleSwitch.setChecked(true);
        }
        adapter.ignoreChanges = false;
    }
}
