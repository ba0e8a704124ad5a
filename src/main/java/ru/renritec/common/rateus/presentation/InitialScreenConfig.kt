/*
 * Holds the rating threshold, day and night image URLs and texts for the first rate-us screen, and
 * parcels them by hand. writeToParcel and the private constructor must keep the same field order,
 * because a parcel stores no field names. Reading throws IllegalArgumentException if any string
 * comes back null.
 */
package ru.renritec.common.rateus.presentation

import android.os.Parcel
import android.os.Parcelable

public data class InitialScreenConfig(
    val minRatingForStoreRedirect: Int,
    val imageUrlDay: String,
    val imageUrlNight: String,
    val title: String,
    val subtitle: String,
    val actionButtonText: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order is one int followed by five strings, and the private constructor reads them back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minRatingForStoreRedirect)
        dest.writeString(imageUrlDay)
        dest.writeString(imageUrlNight)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(actionButtonText)
    }

    /**
     * requireNotNull turns a null string read from the parcel into IllegalArgumentException
     * instead of letting it reach a non-null field.
     */
    private constructor(parcel: Parcel) : this(
        minRatingForStoreRedirect = parcel.readInt(),
        imageUrlDay = requireNotNull(parcel.readString()),
        imageUrlNight = requireNotNull(parcel.readString()),
        title = requireNotNull(parcel.readString()),
        subtitle = requireNotNull(parcel.readString()),
        actionButtonText = requireNotNull(parcel.readString()),
    )

    @Suppress("unused")
    public companion object {

        // @JvmField exposes CREATOR as a static field, which is where Android looks it up when
        // unparcelling.
        @JvmField
        public val CREATOR: Parcelable.Creator<InitialScreenConfig> = object : Parcelable.Creator<InitialScreenConfig> {
            override fun createFromParcel(parcel: Parcel): InitialScreenConfig = InitialScreenConfig(parcel)

            override fun newArray(size: Int): Array<InitialScreenConfig?> = arrayOfNulls(size)
        }
    }
}
