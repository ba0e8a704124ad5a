/*
 * A Parcelable holding the subscription payment screen arguments. writeToParcel writes seven
 * strings in field order, storing source by its enum name, and createFromParcel reads them back in
 * that same order.
 */
package ru.renritec.tv.feature.subscription.payment

import android.os.Parcel
import android.os.Parcelable

internal data class SubscriptionPaymentScreenArgs(
    val title: String?,
    val subtTitle: String?,
    val productCode: String?,
    val videoId: String,
    val channelId: String,
    val contentType: String,
    val source: SubscriptionSource,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, so any new field has to be
     * added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtTitle)
        dest.writeString(productCode)
        dest.writeString(videoId)
        dest.writeString(channelId)
        dest.writeString(contentType)
        // Because the enum is stored by name, renaming a SubscriptionSource constant makes valueOf
        // fail on parcels written before the rename.
        dest.writeString(source.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up to
     * recreate the object.
     */
    internal companion object CREATOR : Parcelable.Creator<SubscriptionPaymentScreenArgs> {
        /**
         * The last four reads must not be null, or !! throws. valueOf throws if the stored name is
         * not a SubscriptionSource constant.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPaymentScreenArgs {
            return with(parcel) {
                SubscriptionPaymentScreenArgs(
                    readString(),
                    readString(),
                    readString(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    SubscriptionSource.valueOf(readString()!!)
                )
            }
        }

        override fun newArray(size: Int): Array<SubscriptionPaymentScreenArgs?> {
            return arrayOfNulls(size)
        }
    }

}
