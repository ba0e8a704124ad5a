/*
 * Callback that receives the device-id source and its new id, which may be null.
 */
package ru.renritec.analytics.old.core.platforms

fun interface IChangeDeviceIdListener {
    fun onDeviceIdChanged(sender: IHaveDeviceId, deviceId: String?)
}
