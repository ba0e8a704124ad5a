/*
 * Connects the UI to the SDK's shared UI event bus in both directions. A coroutine started at
 * construction collects output events from the bus and mirrors them into two state flows the UI
 * observes: the playing ad info and the delay before an ad starts. UI callbacks go the other way:
 * each is ignored while the SDK is disabled and otherwise emitted as an input event on the same
 * bus. The collector runs on the given dispatcher, by default the main thread's immediate
 * dispatcher.
 */
package ru.renritec.adsdk.sdk.internal.adsdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import ru.renritec.adsdk.api.ui.AdSdkUiApi
import ru.renritec.adsdk.api.ui.model.MrcEvent
import ru.renritec.adsdk.api.ui.model.PlayingAdInfo
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.sdk.internal.common.di.Di
import ru.renritec.adsdk.sdk.internal.common.event.ui.input.MrcUiEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.input.PlayerViewCollapsedEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.input.PlayerViewExpandedEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.input.UiInputEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.input.UserSkipClickEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.AdStateEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.AdWillStartEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.UiOutputEvent
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx

internal class AdSdkUiViewModel(
    private val uiTxEventBus: EventBusTx<in UiInputEvent> = Di.EventBuses.uiEventBus,
    // Only UI output events are taken from the shared UI event bus
    private val uiRxEventBus: Flow<UiOutputEvent> = Di.EventBuses.uiEventBus._eventBus.mapNotNull {
        it as? UiOutputEvent
    },
    listenUiEventBusDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
) : AdSdkUiApi {

    // A SupervisorJob means a failure in the collecting coroutine does not cancel the scope
    // itself.
    private val scope = CoroutineScope(SupervisorJob() + listenUiEventBusDispatcher)

    // Stays null until the first AdStateEvent, and an event carrying null resets it.
    private val _playingAdInfoFlow = MutableStateFlow<PlayingAdInfo?>(null)
    override val playingAdInfoFlow = _playingAdInfoFlow.asStateFlow()

    // Takes the inner value of the event's payload, so an AdWillStartEvent with a null payload
    // clears it back to null.
    private val _adWillStartAfterMsFlow = MutableStateFlow<Long?>(null)
    override val adWillStartAfterMsFlow = _adWillStartAfterMsFlow.asStateFlow()

    init {
        scope.launch {
            // Output events of any other type fall through the when and leave both flows
            // unchanged.
            uiRxEventBus.collect { event ->
                when (event) {
                    is AdStateEvent -> _playingAdInfoFlow.value = event.value
                    is AdWillStartEvent -> _adWillStartAfterMsFlow.value = event.value?.value
                }
            }
        }
    }

    override fun onAdSkipClicked() {
        // Every UI callback applies this check, so while the SDK is disabled the call returns
        // without emitting anything.
        if (!AdSdk.isEnabled()) return

        uiTxEventBus.emit(UserSkipClickEvent)
    }

    override fun onMrcEventReceived(mrcEvent: MrcEvent) {
        if (!AdSdk.isEnabled()) return

        uiTxEventBus.emit(MrcUiEvent(mrcEvent))
    }

    override fun onAdViewExpanded() {
        if (!AdSdk.isEnabled()) return

        uiTxEventBus.emit(PlayerViewExpandedEvent)
    }

    override fun onAdViewCollapsed() {
        if (!AdSdk.isEnabled()) return

        uiTxEventBus.emit(PlayerViewCollapsedEvent)
    }

}
