package ru.ralveto.sdk.datalayer.trackers

import java.util.Locale

import ru.ralveto.sdk.datalayer.GidConfigProvider

/**
 * The device class the auth analytics events report as their strategy: "android-tv" when the SDK's
 * config names the ANDROID-TV device type (in any letter case), "mobile" otherwise. Written from
 * TrackEventManager's calls; `unnamed/DeviceClass2.java` is the decompiled copy of the same
 * function (it stands on a locator initializer no file holds).
 */
internal object DeviceClass {

    fun getDeviceType(): String =
        when (GidConfigProvider.getConfig().deviceType.uppercase(Locale.ROOT)) {
            "ANDROID-TV" -> "android-tv"
            else -> "mobile"
        }
}
