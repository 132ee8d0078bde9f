/*
 * Computes a fee from a gas price and gas limit, and lets the pair move between Android components
 * as a Parcelable. getFeeValue and getFee both return null unless the price is non-empty and the
 * limit is set; getFeeValue wraps the calculateFee result in a formatted string labelled "ETH".
 */
package wallet.gem.com.gem.wallet.ui.fee

import android.os.Parcel
import android.os.Parcelable
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.utils.ResourceUtils

open class GasProperty(var gasPrice: String? = null, var gasLmit: Long? = null): FeeProperty {
    override fun describeContents(): Int {
        return 0
    }

    override fun getFeeValue(): String? {
        if (gasPrice == null || gasPrice!!.isEmpty() || gasLmit == null) {
            return null
        }
        return ResourceUtils.formatString(R.string.string_fee_format,
                ExchangeUtils.calculateFee(gasPrice!!, gasLmit!!), "ETH", "")
    }

    open fun getFee(): String? {
        if (gasPrice == null || gasPrice!!.isEmpty() || gasLmit == null) {
            return null
        }
        return ExchangeUtils.calculateFee(gasPrice!!, gasLmit!!)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gasPrice)
        // A presence flag comes before the nullable limit, so a null limit writes only the int 0
        // and no long.
        if (gasLmit != null) {
            parcel.writeInt(1)
            parcel.writeLong(gasLmit!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GasProperty> {
        /**
         * Reads the string, then the flag, then the long only when the flag is non-zero, in the
         * same order writeToParcel used.
         */
        override fun createFromParcel(source: Parcel) = GasProperty(
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null)

        override fun newArray(size: Int): Array<GasProperty?> {
            return arrayOfNulls(size)
        }
    }

}
