/*
 * Turns UI callbacks into frontend events and lets the gateway side drive what ad UI is shown. MRC
 * and user callbacks are mapped to FrontendEvent values and emitted on eventsFlow from coroutines
 * in this class's own scope, on emitEventsDispatcher. Size callbacks only update the uiSize state.
 * Gateway calls set or clear the playing and pending ad StateFlows that the UI collects. A null
 * value in either of those flows means nothing of that kind is shown.
 */
package ru.renritec.adsdk.frontend

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.frontend.datasource.FrontendDatasource
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent
import ru.renritec.adsdk.frontend.datasource.model.PlayerViewSize
import ru.renritec.adsdk.frontend.gateway.FrontendGateway
import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent

class AdSdkFrontend(
    private val emitEventsDispatcher: CoroutineDispatcher,
    private val maxShowPendingAdInfoMs: Int = 5_000
) : AdSdkFrontendUiSide,
    FrontendGateway, // <- интефейс для дата сорса, через который инфа
    // летит во фронт. И наоборот

    FrontendDatasource { // <- интерфейс для гейтвеи, для обратной
    // связи. Чтобы инфа лететь из view


    // скоуп для отправки событий
    private val scope = CoroutineScope(SupervisorJob())

    // баннер, который досейчас воспроизводится
    private val _playingAdInfoFlow = MutableStateFlow<AdSdkPlayingAdInfo?>(null)
    /**
     * The value is set by showAdvertUi and cleared by hideAdvertUi; since it is a StateFlow,
     * setting a value equal to the current one does not notify collectors again.
     */
    override val playingAdInfoFlow = _playingAdInfoFlow.asStateFlow()

    // баннер, который скоро начнется
    private val _pendingAdInfoFlow = MutableStateFlow<AdSdkPendingAdInfo?>(null)
    override val pendingAdInfoFlow = _pendingAdInfoFlow.asStateFlow()

    // события от UI - что нажал юзер, что там mrc проверка
    private val _inputEvents = MutableSharedFlow<FrontendEvent>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay 0, an event emitted while no one collects is lost. A collector that falls more
     * than 5 events behind loses the oldest ones, so emit never suspends.
     */
    override val eventsFlow = _inputEvents.asSharedFlow()

    // размер окна плеера. просто текущее, тут изменения не будут генерировать события
    private val _uiSize = MutableStateFlow<PlayerViewSize>(PlayerViewSize.Expanded)
    override val uiSize = _uiSize.asStateFlow()

    //region // == взаимодействие с UI (там где все необходимые view-шки рисуются) ==
    override fun onMrcEvent(event: AdSdkUiMrcEvent) {
        // Each event gets its own coroutine, so the caller returns at once; the order in which
        // separate events reach the flow depends on the dispatcher. The SupervisorJob keeps one
        // failed launch from cancelling the others.
        scope.launch(emitEventsDispatcher) {
            when (event) {
                AdSdkUiMrcEvent.MRC_50_SEC_1 -> _inputEvents.emit(FrontendEvent.MrcEvent.Mrc50Sec1Event)
                AdSdkUiMrcEvent.MRC_50_SEC_2 -> _inputEvents.emit(FrontendEvent.MrcEvent.Mrc50Sec2Event)
                AdSdkUiMrcEvent.MRC_100_SEC_1 -> _inputEvents.emit(FrontendEvent.MrcEvent.Mrc100Sec1Event)
                AdSdkUiMrcEvent.MRC_100_SEC_2 -> _inputEvents.emit(FrontendEvent.MrcEvent.Mrc100Sec2Event)
            }
        }
    }

    override fun onUserEvent(event: AdSdkFrontendUiSide.UserEvent) {
        scope.launch(emitEventsDispatcher) {
            when (event) {
                is AdSdkFrontendUiSide.UserEvent.AdClickEvent -> {
                    _inputEvents.emit(FrontendEvent.UserEvent.AdClickEvent(event.activityRef))
                }

                is AdSdkFrontendUiSide.UserEvent.AdSkipEvent -> {
                    _inputEvents.emit(FrontendEvent.UserEvent.AdSkipEvent)
                }
            }
        }
    }

    override fun onPlayerViewSizeEvent(event: AdSdkFrontendUiSide.PlayerViewSizeEvent) {
        // Only the EXPANDED and COLLAPSED constants are matched, by value; any other wrapped Int
        // leaves uiSize unchanged.
        when (event) {
            AdSdkFrontendUiSide.PlayerViewSizeEvent.COLLAPSED -> _uiSize.value =
                PlayerViewSize.Collapsed

            AdSdkFrontendUiSide.PlayerViewSizeEvent.EXPANDED -> _uiSize.value =
                PlayerViewSize.Expanded
        }
    }

    //endregion


    //region // == взаимодействие с гейтвеем без использования FrontendDatasource ==
    override fun showAdvertUi(adInfo: AdSdkPlayingAdInfo) {
        _playingAdInfoFlow.value = adInfo
    }

    override fun hideAdvertUi() {
        _playingAdInfoFlow.value = null
    }


    override fun showPendingAdUi(pendingInfo: AdSdkPendingAdInfo) {
        // Info is stored only when the ad is close enough: with the default 5000, msUntilAd 3000
        // is shown, while 7000 is ignored and the previous pending value stays.
        if (pendingInfo.msUntilAd <= maxShowPendingAdInfoMs) {
            _pendingAdInfoFlow.value = pendingInfo
        }
    }

    override fun hidePendingAdUi() {
        _pendingAdInfoFlow.value = null
    }
    //endregion
}
