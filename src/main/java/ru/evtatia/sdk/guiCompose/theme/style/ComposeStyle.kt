/*
 * Writes a theme style into an Android Parcel: the dark-theme flag, then an optional palette, then
 * an optional font list. Each nullable part is preceded by a 1/0 presence int, so the byte layout
 * depends on which parts are set.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel
import android.os.Parcelable

import unnamed.ParcelableCreator

internal data class ComposeStyle(
    val darkTheme: Boolean,
    val palette: PaletteParcelable?,
    val fontResources: List<FontResource>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (darkTheme) 1 else 0)

            // A null palette writes only 0. Otherwise a 1 is followed by the palette's own fields,
            // and a reader has to consume the flag first.
            if (palette == null) {
                writeInt(0)
            } else {
                writeInt(1)
                palette.writeToParcel(dest, flags)
            }

            if (fontResources == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the elements so a reader knows how many font records
                // follow. An empty list writes 1 and then 0.
                writeInt(fontResources.size)
                fontResources.forEach { fontResource ->
                    fontResource.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when it unparcels this
         * type.
         */
        @JvmField
        @Suppress("unused", "UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ComposeStyle> =
            ParcelableCreator(1) as Parcelable.Creator<ComposeStyle>
    }
}
