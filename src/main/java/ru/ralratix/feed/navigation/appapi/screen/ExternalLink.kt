/*
 * Wraps a URL as a navigation screen with the fixed route "ExternalLink" and makes it Parcelable.
 * Only the URL string is written, and the CREATOR reads that single string back in the same order.
 */
package ru.ralratix.feed.navigation.appapi.screen

import android.os.Parcel
import android.os.Parcelable
import routing.Routable
import screens.Screen

class ExternalLink(val url: String) : Screen, Routable, Parcelable {
    override val route: String
        get() = "ExternalLink"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalLink> = object : Parcelable.Creator<ExternalLink> {
            // The !! throws if the parcel yields a null string; writeToParcel always writes the
            // non-null url.
            override fun createFromParcel(source: Parcel): ExternalLink = ExternalLink(source.readString()!!)

            override fun newArray(size: Int): Array<ExternalLink?> = arrayOfNulls(size)
        }
    }
}
