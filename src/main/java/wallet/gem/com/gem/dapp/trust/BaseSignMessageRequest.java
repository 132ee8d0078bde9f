package wallet.gem.com.gem.dapp.trust;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class BaseSignMessageRequest<V> implements Request, Parcelable {

    private final Message<V> message;
    private final Uri callbackUri;
    private final Uri uri;

    protected BaseSignMessageRequest(Message<V> message, Uri callbackUri) {
        this.message = message;
        this.callbackUri = callbackUri;
        // `toUri` calls the overridable `getData` and `getAuthority` from the constructor, so
        // subclass overrides run before the subclass's own fields are assigned.
        this.uri = toUri(message, callbackUri);
    }

    private Uri toUri(Message message, Uri callbackUri) {
        // The payload bytes are Base64-encoded into the `message` query parameter. This base class
        // supplies no bytes.
        byte[] data = Base64.encode(getData(), Base64.DEFAULT);

        Uri.Builder builder = new Uri.Builder()
                .scheme("trust")
                .authority(getAuthority())
                .appendQueryParameter("message", new String(data))
                .appendQueryParameter("url", message.url)
                .appendQueryParameter("leaf_position", String.valueOf(message.leafPosition));
        // The `callback` parameter is added only when a callback URI was given.
        if (callbackUri != null)
            builder.appendQueryParameter("callback", callbackUri.toString());

        return builder.build();
    }

    String getAuthority() {
        return "message";
    }

    byte[] getData() {
        return new byte[]{};
    }

    @Override
    public <T> T body() {
        return (T) message;
    }

    @Override
    public Uri getCallbackUri() {
        return callbackUri;
    }

    @Override
    public Uri key() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.message, flags);
        dest.writeParcelable(this.callbackUri, flags);
        dest.writeParcelable(this.uri, flags);
    }

    /**
     * The stored URI is read back rather than rebuilt, so `key()` keeps the value from the
     * original instance.
     */
    protected BaseSignMessageRequest(Parcel in) {
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.callbackUri = in.readParcelable(Uri.class.getClassLoader());
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseSignMessageRequest> CREATOR = new Parcelable.Creator<BaseSignMessageRequest>() {
        @Override
        public BaseSignMessageRequest createFromParcel(Parcel source) {
            // This creator always builds the base class, so a subclass instance read through it
            // loses its overrides but keeps its stored URI.
            return new BaseSignMessageRequest(source);
        }

        @Override
        public BaseSignMessageRequest[] newArray(int size) {
            return new BaseSignMessageRequest[size];
        }
    };
}
