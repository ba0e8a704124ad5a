/*
 * Process-wide hub that merges push events from all platform services into one shared flow,
 * pairing each event with the PlatformServiceType of the service that sent it.
 */
package ru.renritec.common.platformservices.servicepushmessaging.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService

object PushMessagingServicesHolder {

    /**
     * Replay is zero, so an event sent while nothing collects is dropped. With ten extra slots and
     * DROP_OLDEST, tryEmit never suspends, and an eleventh pending event pushes out the oldest.
     */
    private val eventFlow = MutableSharedFlow<Pair<PlatformServiceType, PushMessagingService.Event>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    internal fun sendEvent(serviceType: PlatformServiceType, event: PushMessagingService.Event) {
        eventFlow.tryEmit(serviceType to event)
    }

}
