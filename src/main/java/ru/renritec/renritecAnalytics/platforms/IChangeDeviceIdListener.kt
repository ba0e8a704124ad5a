/*
 * Callback that receives a new device identifier, possibly null, together with the source that
 * reported it.
 */
package ru.renritec.renritecAnalytics.platforms

interface IChangeDeviceIdListener {
    fun onDeviceIdChanged(sender: IHaveDeviceId, deviceId: String?)
}
