/*
 * Parcelable holder for the company name, inn and erid strings, written to the parcel as three
 * strings in field order and restored through CREATOR.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.legalinfo

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelableCreator

data class AdLegalInfoArgs(
    val companyName: String,
    val inn: String,
    val erid: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three strings are written in this fixed order, so reading them back must follow the
        // same order.
        dest.writeString(companyName)
        dest.writeString(inn)
        dest.writeString(erid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdLegalInfoArgs> = ParcelableCreator(22) as Parcelable.Creator<AdLegalInfoArgs>
    }
}
