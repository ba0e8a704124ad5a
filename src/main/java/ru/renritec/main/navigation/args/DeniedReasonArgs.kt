/*
 * Parcelable arguments for a denied video: reason id, video name, video id and an optional
 * thumbnail URL.
 */
package ru.renritec.main.navigation.args

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelableCreator

data class DeniedReasonArgs constructor(
    val deniedVideoReasonId: Int,
    val videoName: String,
    val videoId: String,
    val thumbnailUrl: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reading side must take these fields back in this same order; a null thumbnailUrl is
        // written as null.
        parcel.writeInt(deniedVideoReasonId)
        parcel.writeString(videoName)
        parcel.writeString(videoId)
        parcel.writeString(thumbnailUrl)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = ParcelableCreator(4.toByte())
    }
}
