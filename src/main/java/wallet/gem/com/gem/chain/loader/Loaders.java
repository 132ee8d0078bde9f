package wallet.gem.com.gem.chain.loader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * Runs a backend call for a screen: the reply's data goes to onData on the main thread when its
 * status is 0, otherwise the server's message is shown; the call ends with the screen.
 */
final class Loaders {
    private Loaders() {
    }

    static <T> void load(ATokenActivity activity, Observable<Response<StatusResponse<T>>> call, Consumer<T> onData) {
        Disposable disposable = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    StatusResponse<T> body = response.body();
                    if (body != null && body.isSuccess() && body.getData() != null) {
                        onData.accept(body.getData());
                    } else {
                        ToastUtils.showToastIfNotEmpty(body == null ? response.message() : body.getMsg());
                    }
                }, e -> ToastUtils.showToastIfNotEmpty(e.getMessage()));
        activity.plusSelf(disposable);
    }
}
