/*
 * Parcelable snapshot of one cast device, holding its id, display name, type, optional description
 * and connection state, so it can travel in a Bundle.
 */
package ru.renritec.player.cast.connection.api

import android.os.Parcelable
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CastDeviceInfo(
    val id: String,
    val name: String,
    val type: CastDeviceType,
    val description: String?,
    val connectionState: CastConnectionState
) : Parcelable
