/*
 * Sink for one service's push events, which the adapter in UtilsKt tags with the owning service's
 * platform type.
 */
package ru.renritec.common.platformservices.servicepushmessaging.core

import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService

internal interface PushMessagingServiceHolder {
    fun sendEvent(event: PushMessagingService.Event)
}
