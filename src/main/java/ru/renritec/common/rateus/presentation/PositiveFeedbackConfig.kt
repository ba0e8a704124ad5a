/*
 * Holds the day and night image URLs and four texts for the positive-feedback screen, and parcels
 * them by hand as six strings in a fixed order. writeToParcel and the private constructor must
 * list the fields identically. A null string read back fails with IllegalArgumentException.
 */
package ru.renritec.common.rateus.presentation

import android.os.Parcel
import android.os.Parcelable

public data class PositiveFeedbackConfig(
    val imageUrlDay: String,
    val imageUrlNight: String,
    val title: String,
    val subtitle: String,
    val primaryActionButtonText: String,
    val secondaryActionButtonText: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Six strings in declaration order, matching the reads in the private constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrlDay)
        dest.writeString(imageUrlNight)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(primaryActionButtonText)
        dest.writeString(secondaryActionButtonText)
    }

    /**
     * Each requireNotNull rejects a null read, so a malformed parcel fails here rather than later.
     */
    private constructor(parcel: Parcel) : this(
        imageUrlDay = requireNotNull(parcel.readString()),
        imageUrlNight = requireNotNull(parcel.readString()),
        title = requireNotNull(parcel.readString()),
        subtitle = requireNotNull(parcel.readString()),
        primaryActionButtonText = requireNotNull(parcel.readString()),
        secondaryActionButtonText = requireNotNull(parcel.readString()),
    )

    @Suppress("unused")
    companion object {

        // Static CREATOR field, required for Android to rebuild the object from a parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<PositiveFeedbackConfig> = object : Parcelable.Creator<PositiveFeedbackConfig> {
            override fun createFromParcel(parcel: Parcel): PositiveFeedbackConfig = PositiveFeedbackConfig(parcel)

            override fun newArray(size: Int): Array<PositiveFeedbackConfig?> = arrayOfNulls(size)
        }
    }
}
