/*
 * Passes an ID token and a logout redirect URI through an Android Parcel, written and read in that
 * fixed order.
 */
package ru.ralveto.sdk.objects

import android.os.Parcel
import android.os.Parcelable

data class GidLogoutParams(
    val idToken: String,
    val logoutRedirectUri: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idToken)
        dest.writeString(logoutRedirectUri)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GidLogoutParams> {
            override fun createFromParcel(parcel: Parcel): GidLogoutParams {
                return GidLogoutParams(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<GidLogoutParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
