/*
 * Each fee choice is written to a Parcel with a leading tag, 1 for Item and 0 for Custom. The
 * fields both kinds share come next, and Item alone then adds its value and wait time. CREATOR
 * reads the tag first and rebuilds the matching subclass, so its reads must follow writeToParcel's
 * writes field by field.
 */
package wallet.gem.com.gem.wallet.ui.fee

import android.os.Parcel
import android.os.Parcelable

/**
 * A fee choice on the fee screens: a preset level (Item, with its shown value and wait time) or
 * the user's own entry (Custom). Parcelable so the choices can travel in a Bundle.
 */
sealed class FeeType<T : FeeProperty>(
    val title: String?,
    val feeProperty: T?,
    val displaySuffix: String?
) : Parcelable {

    class Item<T : FeeProperty>(
        title: String?,
        feeProperty: T?,
        displaySuffix: String?,
        val value: String?,
        val waitTime: String?
    ) : FeeType<T>(title, feeProperty, displaySuffix)

    class Custom<T : FeeProperty>(title: String?, feeProperty: T?, displaySuffix: String?) :
        FeeType<T>(title, feeProperty, displaySuffix)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The tag must be written first, because createFromParcel reads it first to learn whether
        // two more strings follow displaySuffix.
        parcel.writeInt(if (this is Item) 1 else 0)
        parcel.writeString(title)
        parcel.writeParcelable(feeProperty, flags)
        parcel.writeString(displaySuffix)
        // A Custom parcel ends after displaySuffix.
        if (this is Item) {
            parcel.writeString(value)
            parcel.writeString(waitTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeeType<FeeProperty>> {
        override fun createFromParcel(source: Parcel): FeeType<FeeProperty> {
            val isItem = source.readInt() == 1
            val title = source.readString()
            // writeParcelable stores the property's class, and readParcelable uses this loader to
            // find that class's CREATOR, which builds the concrete property, e.g. a
            // SingleFeeProperty.
            val property = source.readParcelable<FeeProperty>(FeeType::class.java.classLoader)
            val suffix = source.readString()
            return if (isItem) {
                Item(title, property, suffix, source.readString(), source.readString())
            } else {
                Custom(title, property, suffix)
            }
        }

        override fun newArray(size: Int): Array<FeeType<FeeProperty>?> = arrayOfNulls(size)
    }
}
