/*
 * Plays one ad group in a Media3 player as one state of a finite-state machine, deciding for each
 * ad break whether to show it, wait for its VAST or skip it. On activation it copies the VASTs
 * already known into a local array and starts collectors for the local event bus, Media3 load
 * results, UI events and global control events. Unless a post-roll data source was injected, it
 * then launches the group from the first break that has an AdVast. Player-derived events then
 * drive Media3AdGroupDriver, the analytics tracker and the ad UI. All handlers share
 * currentPlayingAdBreakIndex and vasts. deactivate tears everything down once, and any later
 * activate only reports the group as finished.
 */
package ru.renritec.adsdk.backend.adsloader.internal.state.impl

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.backend.adsloader.internal.context.BaseContextDTO
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.AdBreakEventTracker
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.AdBreakEventTrackerImpl
import ru.renritec.adsdk.backend.adsloader.internal.internal.browser.BrowserOpener
import ru.renritec.adsdk.backend.adsloader.internal.internal.browser.BrowserOpenerImpl
import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.Media3AdGroupDriver
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdBreakEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdGroupEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdPositionEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdStuckEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal.AdPositionDataSource
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal.AdStateDataSource
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal.AdStuckDataSource
import ru.renritec.adsdk.backend.adsloader.internal.internal.vast.event.AdGroupVastHolderVastReceivedEvent
import ru.renritec.adsdk.backend.adsloader.internal.state.FsmState
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.media3.datasource.Media3Datasource
import ru.renritec.adsdk.backend.service.media3.datasource.model.Media3Event
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.backend.tools.MediaChooser
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.datasource.FrontendDatasource
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent
import ru.renritec.adsdk.frontend.gateway.FrontendGateway
import ru.renritec.adsdk.global.GlobalEvent
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/**
 * Состояние в котором запускается группа рекламы.
 *
 * Внутри может происходить дерганье ui и аналитики для каждой рекламы после того как она была загружена в медиаплеер,
 * и ожидание завершения воспроизведения группы.
 *
 *
 * Реакции:
 * 1. Если каких-то рекламных вастов нет - ждет, пока они загрузятся
 * 2. Если пришел очередной валидный васт - отображает рекламу на экране и отдает в аналитику
 * 3. Если проигрывается очередная реклама и кликнули на кнопку "перейти" - открывает браузер по url
 * 4. Если проигрывается очередная реклама и кликнули на кнопку "пропустить" - пропускает текущую рекламу
 * 5. Если реклама зависла - переключается на следующую
 * 6. Если пришла команда ForceSkipAd - завершает группу рекламы
 */
internal class PlayingAdGroupStateImpl(
    parentLogTag: String,
    private val videoId: String,
    private val player: Player,
    private val context: BaseContextDTO,
    val adGroup: AdGroup,
    initialAdPlaybackState: AdPlaybackState,
    updateAdPlaybackState: (AdPlaybackState) -> Unit,
    private val postRollAdStateDataSource: AdStateDataSource?,
    private val transition: (FsmAction) -> Unit,
    private val frontendGateway: FrontendGateway = AdSdkDi.frontendModule.frontendGateway,
    private val frontendDatasource: FrontendDatasource = AdSdkDi.frontendModule.frontendDatasource,
    private val media3Datasource: Media3Datasource = AdSdkDi.media3Module.media3Datasource,
    private val adsControlEventsFlow: SharedFlow<GlobalEvent.AdsControlEvent> = AdSdkDi.globalMessagingModule.adsControlEventsFlow,
    private val playerEventsListenDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val uiEventsListenDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val controlEventsListenDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val mediaFileChooser: MediaChooser = AdSdkDi.toolsModule.mediaChooser,
    private val defaultAdTitle: String = AdSdkDi.frontendModule.defaultAdTitle,
    private val defaultCtaTitle: String = AdSdkDi.frontendModule.defaultCtaTitle,
    private val maxVolume: StateFlow<Float> = AdSdkDi.configModule.configDB.maxVolume,
) : FsmState.PlayingAdGroupState {

    /**
     * Includes the group start, so log lines from every nested component created below can be told
     * apart per group.
     */
    private val tag: String = "$parentLogTag(P[${adGroup.start}])"

    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the others, and
     * deactivate cancels only the children.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Created on first use, which is the first click, the end of a break or deactivation.
     */
    private val browserOpener: BrowserOpener by lazy { BrowserOpenerImpl(player) }

    private val media3Driver = Media3AdGroupDriver(
        parentLogTag = tag,
        initialAdPlaybackState = initialAdPlaybackState,
        adGroup = adGroup,
        updateAdPlaybackState = updateAdPlaybackState,
    )

    /**
     * Emits AdPositionEvent on the local event bus with a check period of 250 ms. It is started
     * per shown break and stopped in onAdBreakEnd.
     */
    private val adPositionDataSource = AdPositionDataSource(
        parentLogTag = tag,
        player = player,
        eventBusTx = context.localEventBus,
        checkPeriod = ru.renritec.adsdk.common.clazz.lightweight.time.Ms(250)
    )

    /**
     * An injected post-roll data source is reused and is not launched in activate, but deactivate
     * still kills it.
     */
    private val adStateDataSource = postRollAdStateDataSource ?: AdStateDataSource(
        parentLogTag = tag,
        player = player,
        eventBusTx = context.localEventBus,
    )

    /**
     * Armed per break with that break's adTimeout. It reports an AdStuckEvent, which skips the
     * break.
     */
    private val adStuckDataSource = AdStuckDataSource(
        parentLogTag = tag,
        player = player,
        eventBusTx = context.localEventBus,
    )

    private val adEventTracker: AdBreakEventTrackerImpl = AdBreakEventTrackerImpl(
        parentLogTag = tag,
        analyticsManager = context.adGroupAnalyticsManager,
        player = player,
    )

    /**
     * Index of the break being shown or awaited. Click, skip and stuck handling act on it, and
     * showAdUi puts it into the UI info, so it must be set before those run.
     */
    private var currentPlayingAdBreakIndex = 0

    /**
     * One slot per break in the chain. Null means the VAST has not arrived yet; otherwise the slot
     * holds an AdVast, EmptyVast or NoVast.
     */
    private val vasts: Array<Vast?> = arrayOfNulls(adGroup.adBreaksChain.size)

    /**
     * Stays true until the first deactivate. Once false, deactivate returns at once and activate
     * only finishes the group, so teardown runs at most once.
     */
    private var isShouldBeActivated = true

    init {
        context.attachCurrentState(tag)
    }

    override fun activate() {
        AdSdkLogger.d(tag, "activate")
        AdSdkLogger.v(tag, "isShouldBeActivated = $isShouldBeActivated")
        // A state that was already deactivated cannot restart, so it immediately tells the FSM to
        // move past this group.
        if (!isShouldBeActivated) {
            transition(FsmAction.AdGroupFinished(adGroup))
            return
        }
        // Copies exactly adBreaksChain.size entries. copyInto throws if the holder's array is
        // shorter than that.
        context.adGroupVastHolder.vasts.copyInto(
            destination = vasts,
            destinationOffset = 0,
            startIndex = 0,
            endIndex = adGroup.adBreaksChain.size
        )

        // The subscriptions are launched before the context is unfrozen and before the first break
        // is launched, so listeners are in place for events those steps cause.
        scope.launch(playerEventsListenDispatcher) {
            context
                .localEventBus
                ._eventBus
                .filterIsInstance<FsmEvent>()
                .collect { onLocalEventReceived(it) }
        }

        // Only load results matter here: a failed insert ends the break through the driver.
        scope.launch(playerEventsListenDispatcher) {
            media3Datasource
                .eventsFlow
                .collect { onMedia3LoadResultEventReceived(it) }
        }

        // Delivers CTA clicks and skip presses for the current break.
        scope.launch(uiEventsListenDispatcher) {
            frontendDatasource
                .eventsFlow
                .collect { event -> onUiEventReceived(event) }
        }

        // Delivers ForceSkipAd, which aborts the whole group.
        scope.launch(controlEventsListenDispatcher) {
            adsControlEventsFlow
                .collect { onControlEventReceived(it) }
        }

        // An injected post-roll source is expected to be launched already, so only the state's own
        // source is launched.
        if (postRollAdStateDataSource == null) {
            adStateDataSource.launch()
        }

        context.unFreeze()

        // Finds the first index holding an AdVast, makes it current, picks its media file and
        // launches the group from that index. The inline return then leaves activate. Example:
        // [NoVast, null, AdVast] launches from index 2. If no slot holds an AdVast, nothing is
        // launched here.
        if (postRollAdStateDataSource == null) {
            vasts.forEachIndexed { index, vast ->
                when (vast) {
                    is Vast.AdVast -> {
                        currentPlayingAdBreakIndex = index
                        val media = mediaFileChooser.chooseMediaFileUrl(vast.mediaFiles)
                        context.adGroupAnalyticsManager.onMediaFileSelected(index, media)
                        media3Driver.launchAdGroupNow(index, media)
                        return
                    }

                    else -> Unit
                }
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun onLocalEventReceived(event: FsmEvent) {
        when (event) {
            is AdGroupVastHolderVastReceivedEvent -> {
                // Every received VAST is stored, but it is acted on only when it belongs to the
                // break currently awaited. Example: break 1 started with a null slot, so its VAST
                // is inserted on arrival, while a VAST for break 3 is only stored until break 3
                // starts.
                vasts[event.adBreakIndex] = event.vast
                if (currentPlayingAdBreakIndex == event.adBreakIndex) {
                    AdSdkLogger.d(tag, "пришел ожидаемый васт adBreak[$currentPlayingAdBreakIndex]")
                    when (event.vast) {
                        is Vast.AdVast -> {
                            // The UI is shown, then tracking and position polling start, and only
                            // then is the media inserted into the player.
                            AdSdkLogger.d(tag, "пришедший васт валидный, загружаю в плеер")
                            showAdUi(event.vast)
                            adEventTracker.startTracking(AdBreakIndex(event.adBreakIndex))
                            adPositionDataSource.start()
                            val media = mediaFileChooser.chooseMediaFileUrl(event.vast.mediaFiles)
                            context.adGroupAnalyticsManager.onMediaFileSelected(event.adBreakIndex, media)
                            media3Driver.insertAdBreakNow(event.adBreakIndex, media)
                        }

                        else -> {
                            // onAdBreakEnd runs before the skip so that stuck and position polling
                            // stop and the UI hides before the driver moves on.
                            AdSdkLogger.w(tag, "пришедший васт невалидный(или без рекламы), скипаю")
                            onAdBreakEnd()
                            media3Driver.skipAdBreakNow(event.adBreakIndex)
                        }
                    }
                }
            }

            is AdEvent -> when (event) {
                is AdBreakEvent -> {
                    when (event.action) {
                        // начало adBreak
                        0 -> {
                            AdSdkLogger.d(tag, "начался adBreak[${event.adBreakIndex}]")
                            // Updating the current index first makes showAdUi and later clicks,
                            // skips and stuck events refer to this break.
                            currentPlayingAdBreakIndex = event.adBreakIndex.value
                            when (val vast = vasts[currentPlayingAdBreakIndex]) {
                                is Vast.AdVast -> {
                                    AdSdkLogger.d(
                                        tag,
                                        "adBreak[${event.adBreakIndex}] в наличии, загружаю в плеер"
                                    )
                                    // The stuck timer uses this break's adTimeout, so a break that
                                    // never starts playing is skipped after that time.
                                    adStuckDataSource.start((adGroup.adBreaksChain[currentPlayingAdBreakIndex] as AdBreak).adTimeout.value)
                                    showAdUi(vast)
                                    adEventTracker.startTracking(event.adBreakIndex)
                                    adPositionDataSource.start()
                                    val media = mediaFileChooser.chooseMediaFileUrl(vast.mediaFiles)
                                    context.adGroupAnalyticsManager.onMediaFileSelected(event.adBreakIndex.value, media)
                                    media3Driver.insertAdBreakNow(event.adBreakIndex.value, media)
                                }

                                is Vast.EmptyVast, is Vast.NoVast -> {
                                    // A break whose VAST resolved to EmptyVast or NoVast is
                                    // skipped at once, without tracking or the stuck timer.
                                    AdSdkLogger.w(
                                        tag,
                                        "adBreak[${event.adBreakIndex}] загружен с ошибкой, скипаю"
                                    )
                                    onAdBreakEnd()
                                    media3Driver.skipAdBreakNow(event.adBreakIndex.value)
                                }

                                else -> {
                                    AdSdkLogger.d(
                                        tag,
                                        "adBreak[${event.adBreakIndex}] еще не загружен, ожидаю"
                                    )
                                    // The timer is armed while waiting too, so a VAST that never
                                    // arrives within adTimeout leads to an AdStuckEvent and a
                                    // skip. The UI is hidden until the VAST lands.
                                    adStuckDataSource.start((adGroup.adBreaksChain[currentPlayingAdBreakIndex] as AdBreak).adTimeout.value)
                                    hideAdUi()
                                }
                            }
                        }

                        // конец adBreak
                        1 -> {
                            AdSdkLogger.d(
                                tag,
                                "закончился adBreak[${event.adBreakIndex}] (isInterrupted = ${event.isInterrupted})"
                            )
                            // Interrupted breaks and fully played breaks are reported to analytics
                            // with different stop reasons.
                            if (event.isInterrupted) {
                                adEventTracker.stopTracking(AdBreakEventTracker.StopReason.INTERRUPTED)
                            } else {
                                adEventTracker.stopTracking(AdBreakEventTracker.StopReason.COMPLETED)
                            }
                            // The driver marks the break as played, and the browser opener is
                            // reset so the next break starts with fresh click state.
                            media3Driver.adBreakPlayed(event.adBreakIndex.value)
                            browserOpener.resetState()
                            onAdBreakEnd()
                        }
                    }
                }

                is AdGroupEvent -> {
                    // Only action 1, the end of the group, is handled; other group actions are
                    // ignored.
                    when (event.action) {
                        // конец группы
                        1 -> {
                            AdSdkLogger.d(tag, "вся группа проиграна")
                            hideAdUi()
                            // Reports completion to the FSM but does no teardown itself; that is
                            // done in deactivate.
                            transition(FsmAction.AdGroupFinished(adGroup))
                        }
                    }
                }

                is AdPositionEvent -> {
                    AdSdkLogger.d(tag, "adPosition ${event.position} / ${event.duration}")
                    // The driver remembers the position, and the tracker gets position and
                    // duration in milliseconds for progress analytics.
                    media3Driver.rememberAdPosition(event.position.value)
                    adEventTracker.onAdPositionChanged(event.position.value, event.duration.value)
                }

                is AdStuckEvent -> {
                    AdSdkLogger.w(
                        tag,
                        "adBreak[$currentPlayingAdBreakIndex] завис, переключаюсь дальше"
                    )
                    // FREEZE marks the stop in analytics before the current break is cleaned up
                    // and skipped.
                    adEventTracker.stopTracking(AdBreakEventTracker.StopReason.FREEZE)
                    onAdBreakEnd()
                    media3Driver.skipAdBreakNow(currentPlayingAdBreakIndex)
                }
            }
        }
    }

    override fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")
        if (!isShouldBeActivated) return

        // Collectors are cancelled first, so no handler can run while the rest is torn down.
        scope.coroutineContext.cancelChildren()
        hideAdUi()
        isShouldBeActivated = false
        // Each helper is released, and the context is killed last. This runs even when the group
        // is still mid-break.
        adStateDataSource.kill()
        adStuckDataSource.stop()
        adPositionDataSource.kill()
        media3Driver.killAdGroupNow()
        adEventTracker.stopTracking(AdBreakEventTracker.StopReason.INTERRUPTED)
        browserOpener.resetState()
        context.kill()
    }

    override fun toString(): String = "(PlayingAdGroupState[${adGroup.start}])"

    private fun onUiEventReceived(event: FrontendEvent) {
        when (event) {
            is FrontendEvent.UserEvent.AdClickEvent -> {
                // The URL comes only from the current slot's AdVast CTA. A null slot, a non-AdVast
                // slot or a missing URL just logs, with no analytics.
                vasts[currentPlayingAdBreakIndex]
                    .let { it as? Vast.AdVast }
                    ?.ctaButtonInfo
                    ?.url
                    .let {
                        if (it != null) {
                            adEventTracker.onAdClicked()
                            browserOpener.openBrowser(it, event.activityRef)
                        } else {
                            AdSdkLogger.d("нет url для клика")
                        }
                    }
            }

            is FrontendEvent.UserEvent.AdSkipEvent -> {
                // Skipping records SKIPPED and asks the driver to skip the current break; nothing
                // else is cleaned up here.
                adEventTracker.stopTracking(AdBreakEventTracker.StopReason.SKIPPED)
                media3Driver.skipAdBreakNow(currentPlayingAdBreakIndex)
            }
            else -> Unit
        }
    }

    private fun onMedia3LoadResultEventReceived(event: Media3Event) {
        when (event) {
            is Media3Event.AdBreakLoadSuccessEvent -> {
                // A successful load is only logged, because the break start and end events do the
                // rest.
                AdSdkLogger.d(tag, "adBreak[${event.adBreakIndex}] успешно загружен в плеер")
            }

            is Media3Event.AdBreakLoadFailEvent -> {
                AdSdkLogger.w(tag, "adBreak[${event.adBreakIndex}] не загружен в плеер: ${event.exception}")
                // The exception message goes into the FAILED stop reason, and the driver is told
                // about the load error after the UI and timers are cleaned up.
                adEventTracker.stopTracking(AdBreakEventTracker.StopReason.FAILED, event.exception.message)
                onAdBreakEnd()
                media3Driver.adBreakLoadError(event.adBreakIndex)
            }
        }
    }

    private fun onControlEventReceived(adsControlEvent: GlobalEvent.AdsControlEvent) {
        when (adsControlEvent) {
            is GlobalEvent.AdsControlEvent.ForceSkipAd -> {
                AdSdkLogger.d(tag, "SkipPendingAdsEvent: пропускаем текущую рекламу")
                // The whole group is killed in the driver. This handler neither hides the UI nor
                // calls transition.
                adEventTracker.stopTracking(AdBreakEventTracker.StopReason.INTERRUPTED)
                media3Driver.killAdGroupNow()
            }
        }
    }

    /**
     * Common cleanup when a break ends, fails, is skipped as invalid or gets stuck. It does not
     * stop analytics tracking; callers do that where needed.
     */
    private fun onAdBreakEnd() {
        adStuckDataSource.stop()
        adPositionDataSource.stop()
        hideAdUi()
    }

    private fun showAdUi(adVast: Vast.AdVast) {
        // The UI info is built with currentPlayingAdBreakIndex, so callers set the index before
        // calling this.
        frontendGateway.showAdvertUi(
            adVast.buildUiInfo(videoId, AdBreakIndex(currentPlayingAdBreakIndex))
        )
    }

    private fun hideAdUi() {
        frontendGateway.hideAdvertUi()
    }

    /**
     * The CTA is present only when the VAST has a URL, and missing titles fall back to the
     * configured defaults. maxVolume is the StateFlow's value at build time and is not updated
     * later.
     */
    private fun Vast.AdVast.buildUiInfo(videoId: String, adBreakIndex: AdBreakIndex): AdSdkPlayingAdInfo {
        return AdSdkPlayingAdInfo(
            videoId = videoId,
            adGroupId = adGroup.start.value,
            adBreakIndex = adBreakIndex.value,
            adGroupSize = adGroup.adBreaksChain.size,
            title = adTitle ?: defaultAdTitle,
            cta = ctaButtonInfo
                .url
                ?.let {
                    AdSdkPlayingAdInfo.Cta(
                        ctaButtonInfo.title ?: defaultCtaTitle,
                        true,
                    )
                },
            vastDurationMs = adDuration.value,
            skipOffsetMs = adSkipOffset?.value,
            advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(
                generalInfo = advertiserInfo.generalInfo,
                erid = advertiserInfo.erid,
            ),
            maxVolume = maxVolume.value,
        )
    }

}
