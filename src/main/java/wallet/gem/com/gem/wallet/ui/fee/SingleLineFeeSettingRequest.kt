package wallet.gem.com.gem.wallet.ui.fee

import android.os.Parcel
import android.os.Parcelable

/**
 * What a single-line fee screen is started with ("key_setting"): the rate used when no fee type
 * gives one, the fiat rate of the fee coin and the lowest rate accepted.
 */
class SingleLineFeeSettingRequest(
    val defaultRate: String? = null,
    val legalTenderRate: String? = null,
    val minimumRate: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultRate)
        parcel.writeString(legalTenderRate)
        parcel.writeString(minimumRate)
    }

    companion object CREATOR : Parcelable.Creator<SingleLineFeeSettingRequest> {
        override fun createFromParcel(source: Parcel) =
            SingleLineFeeSettingRequest(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<SingleLineFeeSettingRequest?> = arrayOfNulls(size)
    }
}
