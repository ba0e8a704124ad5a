/*
 * Shows a button offering to disable ads during video playback. Each video play-options emission
 * hides the button, then waits for the ad SDK's next AD_START analytics event and fetches disable
 * info for that video and author. When info exists, the button is shown, the showing is reported
 * to both trackers, and clicks are collected. Each click is reported again and routed to the
 * advert-disable screen with the fetched info. mapLatest cancels the previous video's wait or
 * click collection when new play options arrive, and the composable links the UI to the shared
 * visibility state and the click flow.
 */
package ru.renritec.player.plugin.renritec.tv.advertdisable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.addon.analytics.analytics
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventName
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.advertdisable.analytics.AdvertDisableTracker
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * The default scope runs on the main dispatcher, and its SupervisorJob keeps one failing child
 * from cancelling the scope or its other children.
 */
internal class AdvertDisableClientPlugin(
    private val pluginScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val router: AdvertDisableRouter,
    private val advertDisableTracker: AdvertDisableTracker,
    private val getAdvertDisableInfoUseCase: GetAdvertDisableInfoUseCase,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker
) : MediaSessionPlayerClientPlugin() {

    data class AdsDisableState(val isButtonVisible: Boolean = false) {

    }

    /**
     * This flow has no replay or buffer, so a click emitted while no click collector is active is
     * lost.
     */
    private val buttonClicksFlow = MutableSharedFlow<Unit>()
    /**
     * Holds the whole button state, not just a flag, and starts hidden.
     */
    private val isAddButtonVisible = MutableStateFlow(AdsDisableState())

    override fun onInit(player: MediaSessionPlayer) {
        // Cancels the pipeline from any earlier onInit so that a repeated init never runs two
        // collectors, while the scope itself stays usable.
        pluginScope.coroutineContext.cancelChildren()

        playerEventsHolder.playOptions.filterIsInstance<PlayOptions.Video>()
            .mapLatest { playOptions ->
                setButtonVisible(false)
                // Suspends until an ad actually starts; if none starts before the next play
                // options arrive, mapLatest cancels this wait and the button is never shown for
                // this video.
                val adEvent = awaitAdStartEvent()
                handlePlayOptions(playOptions, adEvent)
            }
            .launchIn(pluginScope)
    }

    @Composable
    fun AdvertDisable(modifier: Modifier = Modifier) {
        // Recomposes whenever the visibility state changes, collecting only while the lifecycle is
        // active.
        val state by isAddButtonVisible.collectAsStateWithLifecycle()
        val isAddButtonVisible = state.isButtonVisible
        if (isAddButtonVisible) {
            AdvertDisableButton(
                modifier = modifier,
                onClick = ::onButtonClicked
            )
        }
    }

    private suspend fun handlePlayOptions(playOptions: PlayOptions.Video, adEvent: AdSdkAnalyticsEvent) {
        val advertDisableInfo = getAdvertDisableInfoUseCase.getAdvertDisableInfo(
            videoId = playOptions.videoId,
            authorId = playOptions.author.id.toString()
        )
        // No disable info means nothing to offer, so the button stays hidden as set at the start
        // of this video's handling.
        advertDisableInfo ?: return
        setButtonVisible(true)
        subscriptionPaymentEventTracker.onShowDisableAdsButtonInPlayer(
            videoId = playOptions.videoId,
            channelId = playOptions.author.id.toString(),
            contentType = playOptions.getContentType().paramValue,
        )
        advertDisableTracker.onAdvertDisableButtonShowed(
            options = playOptions,
            adEvent = adEvent
        )
        // Collecting a shared flow never completes, so this call suspends until the next play
        // options or scope cancellation cancel it.
        awaitButtonClicks(adEvent, playOptions, advertDisableInfo)
    }

    private suspend fun awaitButtonClicks(
        adEvent: AdSdkAnalyticsEvent,
        playOptions: PlayOptions.Video,
        adDisableInfo: AdvertDisable
    ) {
        // A click passes only after 300 ms without another click; for example, taps at 0 and 200
        // ms produce a single navigation at about 500 ms.
        buttonClicksFlow
            .debounce(300)
            .onEach {
                advertDisableTracker.onAdvertDisableButtonClicked(
                    options = playOptions,
                    adEvent = adEvent
                )
                subscriptionPaymentEventTracker.onClickDisableAdsButtonInPlayer(
                    videoId = playOptions.videoId,
                    channelId = playOptions.author.id.toString(),
                    contentType = playOptions.getContentType().paramValue,
                )
                router.toAdvertDisable(
                    qrUrl = adDisableInfo.url,
                    title = adDisableInfo.title,
                    description = adDisableInfo.description,
                    channelId = playOptions.author.id.toString(),
                    videoId = playOptions.videoId,
                    contentType = playOptions.getContentType().paramValue,
                    buttonText = adDisableInfo.buttonText
                )
            }.collect()
    }

    private suspend fun awaitAdStartEvent(): AdSdkAnalyticsEvent {
        // Completes with the first AD_START event received after subscribing, then stops
        // collecting.
        return AdSdk.analytics.eventsFlow.filter {
            it.name == AdSdkAnalyticsEventName.AD_START
        }.first()
    }

    private fun onButtonClicked() {
        // Emitting suspends while the click collector runs, so it is launched from the
        // non-suspending click callback.
        pluginScope.launch {
            buttonClicksFlow.emit(Unit)
        }
    }

    private fun setButtonVisible(visible: Boolean) {
        // update applies the copy atomically, keeping the other state fields.
        isAddButtonVisible.update { state ->
            state.copy(
                isButtonVisible = visible
            )
        }
    }

    companion object
}
