package wallet.gem.com.gem.network.awork;

import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.network.response.StatusResponse;

/**
 * Unwraps a backend reply. Status 0 goes to onSuccess with the data; status 310 (the server asks
 * for a proof of work) goes to onVerify instead of onFailure; any other status goes to
 * onFailureOfBody, which reports it to onFailure; an HTTP error or a thrown exception goes to
 * onFailure. The last argument of onFailure says whether the message is
 * shown: the base implementation toasts a non-empty message when it is true, and every reply this
 * class reports passes true. A thrown exception is reported as code 4004 with an empty message,
 * so it shows nothing.
 */
public abstract class ApiObserver<T> implements Observer<Response<StatusResponse<T>>> {
    private static final int STATUS_VERIFY = 310;
    private static final int CODE_NET_ERROR = 4004;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<StatusResponse<T>> response) {
        StatusResponse<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(response.code(), response.message(), true);
        } else if (body.isSuccess()) {
            onSuccess(body.getData());
        } else if (body.getStatus() == STATUS_VERIFY) {
            onVerify(body.getData());
        } else {
            onFailureOfBody(body);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailure(CODE_NET_ERROR, "", true);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onVerify(T t) {
    }

    /** A reply with a failure status; reports it to onFailure. */
    protected void onFailureOfBody(StatusResponse<T> body) {
        onFailure(body.getStatus(), body.getMsg(), true);
    }

    protected void onFailure(int code, String msg, boolean show) {
        if (show && !TextUtils.isEmpty(msg)) {
            Toast.makeText(GEMApplication.Companion.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
