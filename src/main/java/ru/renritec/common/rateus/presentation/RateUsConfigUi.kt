/*
 * Bundles the three rate-us screen configs into one Parcelable by writing each child's fields
 * straight into the same parcel, one after another. No type name or length goes between them, so
 * reading depends entirely on using the same child order: initial, positive, negative.
 */
package ru.renritec.common.rateus.presentation

import android.os.Parcel
import android.os.Parcelable

public data class RateUsConfigUi(
    val initialScreenConfig: InitialScreenConfig,
    val positiveFeedbackConfig: PositiveFeedbackConfig,
    val negativeFeedbackConfig: NegativeFeedbackConfig,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Calls each child's writeToParcel directly instead of writeParcelable, so only the raw
        // fields are written. The reader must therefore know which CREATOR comes next.
        initialScreenConfig.writeToParcel(dest, flags)
        positiveFeedbackConfig.writeToParcel(dest, flags)
        negativeFeedbackConfig.writeToParcel(dest, flags)
    }

    /**
     * Child CREATORs are called in the same order as the writes, and each one consumes exactly its
     * own fields from the shared parcel.
     */
    private constructor(parcel: Parcel) : this(
        initialScreenConfig = InitialScreenConfig.CREATOR.createFromParcel(parcel),
        positiveFeedbackConfig = PositiveFeedbackConfig.CREATOR.createFromParcel(parcel),
        negativeFeedbackConfig = NegativeFeedbackConfig.CREATOR.createFromParcel(parcel),
    )

    @Suppress("unused")
    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RateUsConfigUi> = object : Parcelable.Creator<RateUsConfigUi> {
            override fun createFromParcel(parcel: Parcel): RateUsConfigUi = RateUsConfigUi(parcel)

            override fun newArray(size: Int): Array<RateUsConfigUi?> = arrayOfNulls(size)
        }
    }
}
