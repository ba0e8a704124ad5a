/*
 * Holds a font resource id with its weight and parcels them as two plain ints.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel
import android.os.Parcelable

import unnamed.ParcelableCreator

internal data class FontResource(
    val resId: Int,
    val weight: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, resId first and then weight, is the wire layout, so reordering these
        // writes would swap the values on read.
        dest.writeInt(resId)
        dest.writeInt(weight)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<FontResource> =
            ParcelableCreator(2) as Parcelable.Creator<FontResource>
    }
}
