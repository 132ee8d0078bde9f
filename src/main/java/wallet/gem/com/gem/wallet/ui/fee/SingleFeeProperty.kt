package wallet.gem.com.gem.wallet.ui.fee

import android.os.Parcel
import android.os.Parcelable

/**
 * A fee given by one rate (BTC's sat/b); the rate is also the value shown for it.
 */
class SingleFeeProperty(var rate: String? = null) : FeeProperty {

    override fun getFeeValue(): String? = rate

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rate)
    }

    companion object CREATOR : Parcelable.Creator<SingleFeeProperty> {
        override fun createFromParcel(source: Parcel) = SingleFeeProperty(source.readString())

        override fun newArray(size: Int): Array<SingleFeeProperty?> = arrayOfNulls(size)
    }
}
