/*
 * Lets listeners subscribe to and unsubscribe from a source's device identifier changes.
 */
package ru.renritec.renritecAnalytics.platforms

interface IHaveDeviceId {
    fun addDeviceIdListener(listener: IChangeDeviceIdListener)
    fun removeDeviceIdListener(listener: IChangeDeviceIdListener)
}
