/*
 * Parcelable pair of video id and optional playlist id that is turned into bytes and read back
 * through ParcelableMarshaller.
 */
package ru.renritec.player.offline.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ParcelableMarshaller

@Parcelize
internal data class DownloadWrapper(
        val videoId: String,
        val playlistId: String?
) : Parcelable {

    fun toByteArray(): ByteArray = ParcelableMarshaller.marshall(this)

    companion object {
        // The cast throws if the bytes decode to some other type.
        fun fromByteArray(bytes: ByteArray): DownloadWrapper =
            ParcelableMarshaller.unmarshall(bytes) as DownloadWrapper
    }
}
