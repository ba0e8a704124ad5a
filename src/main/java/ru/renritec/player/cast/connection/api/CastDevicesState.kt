/*
 * Models the cast device list as one of five Parcelable states; only AvailableDevices carries
 * data, the list of found CastDeviceInfo entries.
 */
package ru.renritec.player.cast.connection.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CastDevicesState : Parcelable {

    @Parcelize
    data object Searching : CastDevicesState

    @Parcelize
    data class AvailableDevices(
        val list: List<CastDeviceInfo>
    ) : CastDevicesState

    @Parcelize
    data object NoDevices : CastDevicesState

    @Parcelize
    data object NoDevicesNoWifi : CastDevicesState

    @Parcelize
    data object Empty : CastDevicesState
}
