/*
 * Send-only view of an event bus: callers can emit values of T but cannot subscribe.
 */
package ru.renritec.adsdk.backend.adsloader.internal.eventbus

interface EventBusTx<T> {

    fun emit(value: T)

}
