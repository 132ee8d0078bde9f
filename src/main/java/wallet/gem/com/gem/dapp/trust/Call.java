/*
 * Wraps one `Request` and turns a finished activity result into a `Response` for a listener. A
 * result is handled only when its request code matches and the returned data URI equals
 * `request.key()`. The request is parcelled together with its class so the right class loader can
 * read it back.
 */
package wallet.gem.com.gem.dapp.trust;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_FIRST_USER;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

public class Call<T extends Request> implements Parcelable {

    private final T request;

    public void onActivityResult(int requestCode, int resultCode, Intent data, OnCompleteListener<T> listener) {
        // 8001 is the request code used when starting the signing activity
        if (requestCode == 8001 && request.key().equals(data.getData())) {
            String result = null;
            // a cancelled result is reported as error 1
            int error = 1;

            if (resultCode != RESULT_CANCELED) {
                if (resultCode == RESULT_FIRST_USER) {
                    // A RESULT_FIRST_USER result with no `error` extra gives -1 and a null result.
                    error = data.getIntExtra("error", -1);
                } else {
                    // On a normal result the Base64 `sign` extra is decoded and passed to
                    // `Hex.byteArrayToHexString`. The error extra defaults to 0. For example, a
                    // result with an empty `sign` and no error extra ends with error 2.
                    result = Hex.byteArrayToHexString(Base64.decode(data.getStringExtra("sign"), Base64.DEFAULT));
                    error = data.getIntExtra("error", 0);

                    // no error reported but no signature either: treat as a parse failure
                    if (error == 0 && TextUtils.isEmpty(result))
                        error = 2;
                }
            }

            listener.onComplete(new Response<>(request, result, error));
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class is written before the request because the constructor needs it to get a class
        // loader, so the two must stay in this order.
        dest.writeSerializable(request.getClass());
        dest.writeParcelable(request, flags);
    }

    Call(T request) {
        this.request = request;
    }

    private Call(Parcel in) {
        Class requestClazz = (Class) in.readSerializable();
        this.request = in.readParcelable(requestClazz.getClassLoader());
    }

    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel source) {
            return new Call(source);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };
}
