package ru.renritec.common.optionsanalytics.common.eventsource

import eventsource.Event
import eventsource.EventsSource
import eventsource.PlayerEvents
import events.AdEvent
import events.AutoPlayActions
import adanalytics.AnalyticsEvent
import adanalytics.AnalyticsEventTypes
import androidx.media3.common.D_2
import androidx.media3.common.M_2
import androidx.media3.common.N_2
import adparams.AdEventParams
import adparams.AdMetaParams
import pipmode.PipModeProvider
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.video.VideoReactionsEffect
import ru.renritec.adsdk.video.addon.analytics.AdSdkAppAnalyticsAddon
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.resolvers.AnalyticsVideoStateResolverImpl
import ru.renritec.player.analytics.options.based.core.resolvers.ResolverState
import ru.renritec.player.analytics.options.based.core.resolvers.StatsRetriever
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType
import ru.renritec.player.analytics.options.based.renritec.resolvers.AdsPlayingStateResolver
import ru.renritec.player.analytics.options.based.renritec.resolvers.QurtileEventsResolver
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

internal class RenritecEventsSource(
    private val scope: CoroutineScope,
    private val eventsHolder: RenritecPlayerEventsHolder,
    private val pipModeProvider: PipModeProvider,
    private vararg val statsRetrievers: StatsRetriever<*>
) : EventsSource, N_2.c_2 {

    private val jobs = mutableListOf<Job>()
    private val eventsFlow = MutableSharedFlow<Event>()
    private val sharedEvents = eventsFlow.asSharedFlow()
    /**
     * Reading this before the first Loaded state throws IllegalStateException.
     */
    private var cachedStatList: List<Stat> by Delegates.notNull()
    private var player: MediaSessionPlayer? = null
    private var lastIsPlaying: Boolean? = null
    private var playWhenReadyReasonFlag = false
    /**
     * -1 is never a reported state, so the first callback always counts as a change.
     */
    private var playbackState: Int = -1

    private fun buildAdEvent(event: AnalyticsEvent): AdEventParams {
        // A missing placement becomes "". The type is chosen by substring, and anything that
        // matches none falls back to Midroll, e.g. "preroll_2" becomes Preroll and "" becomes
        // Midroll.
        val placement = event.params()[2] as String? ?: ""

        return AdEventParams(
            vast = event.params()[4] as String?,
            adId = event.params()[1] as String? ?: "",
            placement = placement,
            interactionId = event.params()[3] as String?,
            position = event.params()[10] as String?,
            positionSec = event.params()[9] as String?,
            errorCode = event.params()[5] as String?,
            startAt = event.params()[8] as String? ?: "",
            campaignId = event.params()[0] as String? ?: "",
            clickTrack = event.params()[6] as String?,
            toStoreUrl = event.params()[7] as String?,
            contentId = (eventsHolder.playOptions.value as? PlayOptions.Video)?.advert?.videoAdvert()?.advertId()?.toString() ?: "",
            placementType = when {
                placement.contains("preroll") -> AdsPositionType.Preroll
                placement.contains("midroll") -> AdsPositionType.Midroll
                placement.contains("postroll") -> AdsPositionType.Postroll
                else -> AdsPositionType.Midroll
            }
        )
    }

    private val statsVideoStateResolver: AnalyticsVideoStateResolverImpl =
        AnalyticsVideoStateResolverImpl(scope, *statsRetrievers)

    private val adsPlayingStateResolver: AdsPlayingStateResolver = AdsPlayingStateResolver(
        scope,
        { sendEvent(AdEvent.AdPlayingStart(it)) }) { sendEvent(AdEvent.AdPlayingFinish(it)) }

    private val qurtileResolver = QurtileEventsResolver()

    override fun events(): Flow<Event> = sharedEvents

    fun attachPlayer(player: MediaSessionPlayer) {
        // Cancelling earlier collections keeps a second attachPlayer from delivering every event
        // twice.
        jobs.forEach { it.cancel() }
        jobs.clear()
        this.player = player

        // Removing first keeps this listener registered only once when the same player is attached
        // again.
        player.removeListener(this)
        player.addListener(this)

        VideoReactionsEffect.from(AdSdk)

        // Each ad event waits one second before it is dispatched. buffer(15) keeps up to 15 events
        // queued during that wait, and past that the upstream suspends. Events that arrive
        // together go out about 1s, 2s and 3s later, in arrival order.
        AdSdkAppAnalyticsAddon.sharedEvents.buffer(15).onEach {
            delay(1000)
            val type = it.type()
            when {
                // Type 0 carries only metadata. The campaign comes from id() and the start time
                // from param 11, not from buildAdEvent.
                AnalyticsEventTypes.matches(type, 0) -> {
                    val integer =
                        (eventsHolder.playOptions.value as? PlayOptions.Video)?.advert?.videoAdvert()?.advertId()
                    sendEvent(
                        AdEvent.Meta(
                            AdMetaParams(
                                campaignId = it.id(),
                                startAt = it.params()[11] as String? ?: "",
                                contentId = integer?.toString() ?: ""
                            )
                        )
                    )
                }
                AnalyticsEventTypes.matches(type, 1) -> sendEvent(AdEvent.Type1(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 4) -> sendEvent(AdEvent.Type4(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 3) -> sendEvent(AdEvent.Type3(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 8) -> sendEvent(AdEvent.Type8(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 2) -> sendEvent(AdEvent.Type2(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 5) -> sendEvent(AdEvent.Type5(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 6) -> sendEvent(AdEvent.Type6(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 7) -> sendEvent(AdEvent.Type7(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 9) -> sendEvent(AdEvent.Type9(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 10) -> sendEvent(AdEvent.Type10(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 11) -> sendEvent(AdEvent.Type11(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 12) -> sendEvent(AdEvent.Type12(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 13) -> sendEvent(AdEvent.Type13(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 14) -> sendEvent(AdEvent.Type14(buildAdEvent(it)))
                AnalyticsEventTypes.matches(type, 15) -> sendEvent(AdEvent.Type15(buildAdEvent(it)))
            }
        }.flowOn(Dispatchers.Main).collectInScope()

        eventsHolder.playerEvents
            .onEach { event ->
                when (event) {
                    PlayerEvent.Stopped -> statsVideoStateResolver.onAction(VideoResolverAction.Stop)
                    is PlayerEvent.Progress -> sendEvent(
                        AutoPlayActions.PositionChanged(
                            event.position(),
                            event.duration()
                        )
                    )

                    is PlayerEvent.Buffering -> sendEvent(
                        AutoPlayActions.BufferUpdate(
                            event.position(),
                            event.duration()
                        )
                    )

                    is PlayerEvent.Click -> sendEvent(
                        AutoPlayActions.ClickEvent(
                            event.position(),
                            event.duration()
                        )
                    )

                    is PlayerEvent.Cast -> sendEvent(
                        AutoPlayActions.CastProgress(
                            event.position(),
                            event.duration()
                        )
                    )

                    is PlayerEvent.NextVideo -> sendEvent(
                        AutoPlayActions.NextVideoEvent(
                            event.position(),
                            event.duration()
                        )
                    )

                    is PlayerEvent.PlayingChanged -> sendEvent(
                        AutoPlayActions.PlayingChanged(
                            event.isPlaying()
                        )
                    )

                    is PlayerEvent.Visibility.Visible -> sendEvent(
                        AutoPlayActions.VisibilityEvent.Visible(event.value())
                    )

                    is PlayerEvent.Visibility.Hidden -> sendEvent(AutoPlayActions.VisibilityEvent.Hidden)
                    is PlayerEvent.Subtitles -> sendEvent(
                        AutoPlayActions.SubtitleEvent.SubtitleChanged(
                            event.track(),
                            event.language(),
                            event.label()
                        )
                    )

                    is PlayerEvent.Resuming -> statsVideoStateResolver.onAction(VideoResolverAction.Resume)
                    is PlayerEvent.Seeking -> statsVideoStateResolver.onAction(VideoResolverAction.Seek)
                    is PlayerEvent.MuteChanged -> when {
                        // Muted wins over volume, so the volume is reported only on unmute.
                        event.value().isMuted() -> sendEvent(AutoPlayActions.MuteEvent.Muted)
                        else -> sendEvent(AutoPlayActions.MuteEvent.Unmuted(event.value().volume))
                    }

                    else -> Unit
                }
            }
            .flowOn(Dispatchers.Main)
            .collectInScope()

        (player.pluginManager.plugins.firstOrNull { it is RenritecUiModePluginForClient } as? RenritecUiModePluginForClient)
            ?.uiMode
            ?.filter { it == RenritecUiModePluginForClient.PlayerUiMode.Hidden }
            ?.onEach { statsVideoStateResolver.onAction(VideoResolverAction.Stop) }
            ?.flowOn(Dispatchers.Main)
            ?.collectInScope()

        eventsHolder.fullscreen
            .onEach {
                when (it) {
                    true -> sendEvent(AutoPlayActions.FullscreenEnter)
                    false -> sendEvent(AutoPlayActions.FullscreenExit)
                }
            }
            .flowOn(Dispatchers.Main)
            .collectInScope()

        // sample caps progress work at one tick per second. The earlier flowOn puts ticks and
        // sample on IO, and the later one keeps the controller reads below on Main.
        player.ticks
            .sample(1000L)
            .flowOn(Dispatchers.IO)
            .filter {
                // -9223372036854775807 marks a duration that is not known yet
                !player.controller.Q() && player.controller.isPlaying && player.controller.duration != -9223372036854775807L
            }
            .onEach {
                sendEvent(PlayerEvents.ProgressChanged(player.controller.currentPosition, player.controller.duration))
            }
            .mapNotNull { qurtileResolver.resolveEvent(player.controller.currentPosition, player.controller.duration) }
            .onEach(::sendEvent)
            .flowOn(Dispatchers.Main)
            .collectInScope()

        eventsHolder.playOptions
            .onEach { sendEvent(PlayerEvents.StatsBatch((statsRetrievers.firstOrNull { stats -> stats.optionsClass == PlayOptions.Video::class } as? StatsRetriever<PlayOptions.Video>)?.retrieve(it as? PlayOptions.Video))) }
            .flowOn(Dispatchers.Main)
            .collectInScope()

        adsPlayingStateResolver.attach(player)
        statsVideoStateResolver.player = player
        player.addListener(statsVideoStateResolver)
        statsVideoStateResolver.states
            .asSharedFlow()
            .onEach {
                when (it) {
                    is ResolverState.Selected -> sendEvent(PlayerEvents.OptionsDismissed)
                    is ResolverState.Loaded -> {
                        cachedStatList = it.stats
                        sendEvent(PlayerEvents.StartEvent(it.stats))
                    }

                    is ResolverState.Playing -> {
                        adsPlayingStateResolver.isContentPlaying.set(true)
                        adsPlayingStateResolver.isContentStopped.set(false)
                        // Resetting here lets quartile events fire again for the new content.
                        qurtileResolver.sentEvents.clear()
                        sendEvent(PlayerEvents.AutoPlayChanged(it.value))
                        // The playback speed is read from the player on Main.
                        withContext(Dispatchers.Main.immediate) {
                            sendEvent(AutoPlayActions.PlaybackSpeedChanged(player.playbackParameters.a))
                        }
                    }

                    is ResolverState.Loading -> {
                        // Content is marked stopped and the ad as not started before StopEvent
                        // goes out.
                        adsPlayingStateResolver.isContentPlaying.set(false)
                        adsPlayingStateResolver.isContentStopped.set(true)
                        adsPlayingStateResolver.isAdStarted.set(false)
                        // an ad still counted as playing is reported as finished
                        if (adsPlayingStateResolver.adsCounter.get() != 0) {
                            // The counter is zeroed before the finish callback runs, so a repeated
                            // Loading does not report the same ad twice.
                            adsPlayingStateResolver.adsCounter.set(0)
                            adsPlayingStateResolver.onAdFinished.invoke(adsPlayingStateResolver.positionType())
                        }
                        sendEvent(PlayerEvents.StopEvent(it.value))
                    }

                    is ResolverState.Idle -> sendEvent(PlayerEvents.Finished)
                }
            }
            .launchIn(scope)
    }


    /**
     * IsPlayingChanged is always sent. PlayingChanged needs all of these: lastIsPlaying was seeded
     * by state 3, the value actually flipped, state is not 2, the last play-when-ready reason was
     * not 5, and PiP is enabled. While lastIsPlaying is null it stays null here.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        lastIsPlaying?.let {
            if (it != isPlaying && player?.controller?.playbackState != 2 && !playWhenReadyReasonFlag && pipModeProvider.isPipEnabled()) {
                sendEvent(AutoPlayActions.PlayingChanged(isPlaying))
            }
            lastIsPlaying = isPlaying
        }
        sendEvent(AutoPlayActions.IsPlayingChanged(isPlaying))
    }

    override fun F(playbackParameters: M_2) {
        sendEvent(AutoPlayActions.PlaybackSpeedChanged(playbackParameters.a))
    }

    override fun E(reason: Int, item: D_2?) {
        // Clearing this means PlayingChanged stays silent until the next item reaches state 3.
        lastIsPlaying = null
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Any later reason other than 5 clears the flag again.
        playWhenReadyReasonFlag = reason == 5
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Repeated reports of the same state are ignored. Each entry into state 3 reseeds
        // lastIsPlaying from playWhenReady.
        if (state != playbackState) {
            playbackState = state
            if (state == 3) {
                lastIsPlaying = player?.controller?.playWhenReady
            }
        }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        sendEvent(AutoPlayActions.VolumeChanged(volume))
    }


    private fun Flow<Any>.collectInScope() {
        // The job is kept so the next attachPlayer can cancel it.
        jobs += launchIn(scope)
    }

    /**
     * Each event is emitted from its own coroutine, so callers never suspend, including listener
     * callbacks. With no replay or buffer, an event sent while nobody collects events() is
     * dropped.
     */
    private fun sendEvent(event: Event) {
        scope.launch {
            eventsFlow.emit(event)
        }
    }
}
