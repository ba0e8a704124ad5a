/*
 * Supplies one lazily built stream of ads-control events, writable for emitters and read-only for
 * collectors.
 */
package ru.renritec.adsdk.di.module

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.adsdk.global.GlobalEvent

class GlobalMessagingModule {

    val adsControlMutableEventsFlow: MutableSharedFlow<GlobalEvent.AdsControlEvent> by lazy {
        // No replay, so late collectors miss past events; two extra slots buffer emissions for
        // slow collectors.
        MutableSharedFlow(extraBufferCapacity = 2)
    }

    val adsControlEventsFlow: SharedFlow<GlobalEvent.AdsControlEvent> by lazy {
        adsControlMutableEventsFlow.asSharedFlow()
    }
}
