/*
 * Gives a platform service a lazily created PushMessagingServiceHolder that forwards each event to
 * PushMessagingServicesHolder under that service's serviceType.
 */
@file:JvmName("UtilsKt")

package ru.renritec.common.platformservices.servicepushmessaging.core

import kotlin.Lazy

import ru.renritec.common.platformservices.core.PlatformService
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService

internal fun PlatformService.pushMessagingServicesHolder(): Lazy<PushMessagingServiceHolder> {
    return lazy {
        object : PushMessagingServiceHolder {
            override fun sendEvent(event: PushMessagingService.Event) {
                // serviceType is read on each send, not when the holder is created.
                PushMessagingServicesHolder.sendEvent(this@pushMessagingServicesHolder.serviceType, event)
            }
        }
    }
}
