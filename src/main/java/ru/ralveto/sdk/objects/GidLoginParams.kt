/*
 * Carries the login redirect URI and up to six optional login settings through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same seven-string order, because fields
 * are read back by position and not by name.
 */
package ru.ralveto.sdk.objects

import android.os.Parcel
import android.os.Parcelable

data class GidLoginParams(
    val loginRedirectUri: String,
    val quuid: String? = null,
    val flowName: String? = null,
    val loginTag: String? = null,
    val browserPackage: String? = null,
    val state: String? = null,
    val loginFlow: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format, so adding or reordering a write without the matching
     * read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loginRedirectUri)
        dest.writeString(quuid)
        dest.writeString(flowName)
        dest.writeString(loginTag)
        dest.writeString(browserPackage)
        dest.writeString(state)
        dest.writeString(loginFlow)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GidLoginParams> = object : Parcelable.Creator<GidLoginParams> {
            override fun createFromParcel(parcel: Parcel): GidLoginParams {
                return GidLoginParams(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GidLoginParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
