/*
 * Describes a child's profile and makes it Parcelable by hand, so it can be passed between Android
 * components. writeToParcel and Creator must stay in step: fields are written and read back in the
 * same order, with enums as their constant names.
 */
package ru.renritec.kidsprofile.api.data.model

import android.os.Parcel
import android.os.Parcelable

data class ChildProfile(
    val childId: Long = -1,
    val name: String = "",
    val avatarUrl: String? = "",
    val fullAvatarUrl: String? = "",
    val backgroundUrl: String? = "",
    val birthMonth: BirthMonths = BirthMonths.JANUARY,
    val age: Age = Age.ONE,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format, so any change here must also be made in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(childId)
            writeString(name)
            writeString(avatarUrl)
            writeString(fullAvatarUrl)
            writeString(backgroundUrl)
            writeString(birthMonth.name)
            writeString(age.name)
        }
    }

    class Creator : Parcelable.Creator<ChildProfile> {
        /**
         * A null name or enum string throws at !!, and valueOf throws for a name that is not a
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): ChildProfile {
            return ChildProfile(
                childId = parcel.readLong(),
                name = parcel.readString()!!,
                avatarUrl = parcel.readString(),
                fullAvatarUrl = parcel.readString(),
                backgroundUrl = parcel.readString(),
                birthMonth = BirthMonths.valueOf(parcel.readString()!!),
                age = Age.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<ChildProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcel lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChildProfile> = Creator()
    }
}
