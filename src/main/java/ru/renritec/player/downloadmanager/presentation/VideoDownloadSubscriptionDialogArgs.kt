/*
 * Carries the seven non-null strings the subscription dialog needs, using a hand-written
 * Parcelable implementation. writeToParcel and CREATOR must agree on field order, because the
 * parcel stores values by position only.
 */
package ru.renritec.player.downloadmanager.presentation

import android.os.Parcel
import android.os.Parcelable

data class VideoDownloadSubscriptionDialogArgs(
    val videoId: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val infoText: String,
    val infoUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order here must match the read order in createFromParcel. Swapping two lines would
     * silently swap two fields after unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(videoId)
        writeString(imageUrl)
        writeString(title)
        writeString(description)
        writeString(buttonText)
        writeString(infoText)
        writeString(infoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDownloadSubscriptionDialogArgs> =
            object : Parcelable.Creator<VideoDownloadSubscriptionDialogArgs> {
                // Reads strings back in constructor order. The !! throws if the parcel ends early
                // or holds a null where a string was expected.
                override fun createFromParcel(parcel: Parcel): VideoDownloadSubscriptionDialogArgs =
                    VideoDownloadSubscriptionDialogArgs(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<VideoDownloadSubscriptionDialogArgs?> =
                    arrayOfNulls(size)
            }
    }
}
