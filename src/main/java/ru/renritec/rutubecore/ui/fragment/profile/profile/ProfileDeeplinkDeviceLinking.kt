/*
 * Carries a nullable user code from a device-linking deeplink through a Parcel; writeToParcel and
 * CREATOR must write and read the one string in matching order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileDeeplinkDeviceLinking(val userCode: String?) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDeeplinkDeviceLinking> =
            object : Parcelable.Creator<ProfileDeeplinkDeviceLinking> {

                override fun createFromParcel(parcel: Parcel) =
                    ProfileDeeplinkDeviceLinking(parcel.readString())

                override fun newArray(size: Int): Array<ProfileDeeplinkDeviceLinking?> =
                    arrayOfNulls(size)
            }
    }
}
