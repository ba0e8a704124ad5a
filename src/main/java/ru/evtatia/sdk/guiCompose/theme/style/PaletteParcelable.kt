/*
 * Wraps a Palette so it can cross a Parcel, writing its main colors and then its additional colors
 * through the writeTo extension.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel
import android.os.Parcelable

import parcel.writeTo
import unnamed.ParcelableCreator
import ru.evtatia.sdk.guiCompose.theme.Palette

internal class PaletteParcelable(val value: Palette) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Main colors are written before additional colors, and a reader has to restore them in
        // that same sequence.
        value.colors.writeTo(dest)
        value.additionalColors.writeTo(dest)
    }

    companion object {
        @JvmField
        @Suppress("unused", "UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PaletteParcelable> =
            ParcelableCreator(3) as Parcelable.Creator<PaletteParcelable>
    }
}
