/*
 * Lets callers subscribe and unsubscribe device-id change listeners on a source.
 */
package ru.renritec.analytics.old.core.platforms

interface IHaveDeviceId {
    fun addDeviceIdListener(listener: IChangeDeviceIdListener)
    fun removeDeviceIdListener(listener: IChangeDeviceIdListener)
}
