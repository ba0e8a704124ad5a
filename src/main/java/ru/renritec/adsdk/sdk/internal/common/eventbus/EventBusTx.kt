/*
 * Write side of an event bus: emit hands one event of type T to the bus.
 */
package ru.renritec.adsdk.sdk.internal.common.eventbus

import ru.renritec.adsdk.sdk.internal.common.event.Event

internal interface EventBusTx <T: Event> {

    fun emit(value: T)
}
