/*
 * Carries one sign request from a page through an Android Parcel, so it can travel in a Bundle or
 * Intent. writeToParcel and the Parcel constructor must handle value, url and leafPosition in the
 * same order; changing one without the other misreads every later field. value goes through
 * Parcel.writeValue, so V must be a type that method accepts.
 */
package wallet.gem.com.gem.dapp.trust;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message a DApp page asks the wallet to sign: the value, the page's address and the page's
 * request id (leafPosition).
 */
public class Message<V> implements Parcelable {

    public final V value;
    public final String url;
    public final long leafPosition;

    public Message(V value, String url, long leafPosition) {
        this.value = value;
        this.url = url;
        this.leafPosition = leafPosition;
    }

    @SuppressWarnings("unchecked")
    protected Message(Parcel in) {
        // The value is rebuilt with Message's class loader, which must be able to load the value's
        // class.
        this.value = (V) in.readValue(Message.class.getClassLoader());
        this.url = in.readString();
        this.leafPosition = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeString(url);
        dest.writeLong(leafPosition);
    }

    /**
     * CREATOR is raw, so a Message read back has no type argument and callers cast value
     * themselves.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
