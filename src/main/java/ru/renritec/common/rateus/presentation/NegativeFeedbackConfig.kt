/*
 * Holds the texts, comment limits, category list and comment switch for the negative-feedback
 * screen, and parcels them by hand. Writes and reads follow one fixed order: four strings, an int,
 * a string list, an int and a boolean stored as an int. Any change to one side must be mirrored on
 * the other.
 */
package ru.renritec.common.rateus.presentation

import android.os.Parcel
import android.os.Parcelable

public data class NegativeFeedbackConfig(
    val title: String,
    val subtitle: String,
    val commentHint: String,
    val actionButtonText: String,
    val maxCommentSymbols: Int,
    val categories: List<String>,
    val maxSelectedCategories: Int,
    val isCommentEnabled: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(commentHint)
        dest.writeString(actionButtonText)
        dest.writeInt(maxCommentSymbols)
        // Read back with createStringArrayList, so the restored list is an ArrayList. A null
        // result is rejected by requireNotNull.
        dest.writeStringList(categories)
        dest.writeInt(maxSelectedCategories)
        // Parcel has no boolean slot here, so the flag is stored as 1 or 0. The reader treats only
        // 1 as true, so any other int reads as false.
        dest.writeInt(if (isCommentEnabled) 1 else 0)
    }

    private constructor(parcel: Parcel) : this(
        title = requireNotNull(parcel.readString()),
        subtitle = requireNotNull(parcel.readString()),
        commentHint = requireNotNull(parcel.readString()),
        actionButtonText = requireNotNull(parcel.readString()),
        maxCommentSymbols = parcel.readInt(),
        categories = requireNotNull(parcel.createStringArrayList()),
        maxSelectedCategories = parcel.readInt(),
        isCommentEnabled = parcel.readInt() == 1,
    )

    @Suppress("unused")
    public companion object {

        // @JvmField makes CREATOR a static field, as Android's unparcelling requires.
        @JvmField
        public val CREATOR: Parcelable.Creator<NegativeFeedbackConfig> = object : Parcelable.Creator<NegativeFeedbackConfig> {
            override fun createFromParcel(parcel: Parcel): NegativeFeedbackConfig = NegativeFeedbackConfig(parcel)

            override fun newArray(size: Int): Array<NegativeFeedbackConfig?> = arrayOfNulls(size)
        }
    }
}
