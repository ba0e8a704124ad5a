package ru.renritec.player.offline.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DownloadWrapper(
        val videoId: String,
        val playlistId: String?
) : Parcelable
