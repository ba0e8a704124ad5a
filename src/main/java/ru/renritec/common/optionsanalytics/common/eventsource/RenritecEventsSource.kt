/*
 * Turns player, ad SDK and UI events into one stream of SourceEvent values for analytics.
 * attachPlayer wires a MediaSessionPlayer: it subscribes to the ad SDK's analytics flow, to the
 * events holder's player, fullscreen and play-options flows, to the UI-mode plugin and to the
 * player's progress, and maps each item to an ad, autoplay, session or Renritec event.
 * Player.Listener callbacks add playing, speed and volume events, and the fields lastIsPlaying,
 * playWhenReadyReasonFlag and playbackState decide together when a playing change is reported.
 * States from the stats resolver drive session events and reset the ad and quartile resolvers.
 * Every event leaves through sendEvent into the one shared flow exposed as eventFlow.
 */
package ru.renritec.common.optionsanalytics.common.eventsource

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import events.AutoPlayActions
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventName
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import ru.renritec.player.analytics.options.based.renritec.models.AdAnalyticInfo
import ru.renritec.player.analytics.options.based.renritec.models.AdSectionInfo
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.PipModeProvider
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
import ru.renritec.adsdk.video.videoAds
import ru.renritec.adsdk.addon.analytics.AdSdkAppAnalyticsAddon
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.resolvers.AnalyticsVideoStateResolverImpl
import ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState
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

/**
 * Receives events as a Player.Listener on the attached player and as a collector of several flows;
 * all collection runs in the given scope, and statsRetrievers are shared with the stats resolver
 * and with the play-options lookup.
 */
internal class RenritecEventsSource(
    private val scope: CoroutineScope,
    private val eventsHolder: RenritecPlayerEventsHolder,
    private val pipModeProvider: PipModeProvider,
    private vararg val statsRetrievers: StatsRetriever<*>
) : EventsSource, Player.Listener {

    /**
     * Jobs started through collectInScope, kept so a later attachPlayer can cancel them before
     * wiring the new player.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Has no replay, so an event emitted while nothing collects eventFlow is dropped rather than
     * stored.
     */
    private val eventsFlow = MutableSharedFlow<SourceEvent>()
    private val sharedEvents = eventsFlow.asSharedFlow()
    /**
     * Written only when the resolver reports VideoLoaded; reading it before that throws
     * IllegalStateException.
     */
    private var cachedStatList: List<Stat> by Delegates.notNull()
    private var player: MediaSessionPlayer? = null
    /**
     * Stays null after a media item transition until playback state 3 seeds it from playWhenReady;
     * while null, onIsPlayingChanged sends no PlayingChanged.
     */
    private var lastIsPlaying: Boolean? = null
    /**
     * True only while the last playWhenReady change had reason 5; any other reason clears it.
     */
    private var playWhenReadyReasonFlag = false
    /**
     * Starts at -1, a value no callback state equals, so the first onPlaybackStateChanged is
     * always recorded.
     */
    private var playbackState: Int = -1

    private fun buildAdEvent(event: AdSdkAnalyticsEvent): AdAnalyticInfo {
        // A missing format becomes "". The position type is chosen by substring, and anything that
        // matches none falls back to Midroll, e.g. "preroll_2" becomes Preroll and "" becomes
        // Midroll.
        val placement = event.params[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""

        return AdAnalyticInfo(
            adId = event.params[AdSdkAnalyticsEventParam.AD_ID.value],
            adUrl = event.params[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: "",
            adFormat = placement,
            adOwnerId = event.params[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value],
            errorCode = event.params[AdSdkAnalyticsEventParam.AD_ERROR_CODE.value],
            errorUuid = event.params[AdSdkAnalyticsEventParam.AD_TRACE_ID.value],
            sdkVersion = AD_SDK_VERSION,
            campaignId = event.params[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value],
            adFramework = event.params[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: "",
            adsRequestId = event.params[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: "",
            adDur = event.params[AdSdkAnalyticsEventParam.AD_DUR.value],
            adSkipt = event.params[AdSdkAnalyticsEventParam.ADS_SKIPT.value],
            adRuleId = event.params[AdSdkAnalyticsEventParam.RULE_ID.value] ?: "",
            adsPositionType = when {
                // The checks run in this order, so a format holding several words resolves to the
                // first match, e.g. "preroll_midroll" becomes Preroll.
                placement.contains("preroll") -> AdsPositionType.Preroll
                placement.contains("midroll") -> AdsPositionType.Midroll
                placement.contains("postroll") -> AdsPositionType.Postroll
                else -> AdsPositionType.Midroll
            }
        )
    }

    /**
     * Built from the same retrievers passed to this class; attachPlayer later gives it the player
     * and registers it as a listener.
     */
    private val statsVideoStateResolver: AnalyticsVideoStateResolverImpl =
        AnalyticsVideoStateResolverImpl(scope, *statsRetrievers)

    /**
     * The first lambda reports an ad block starting and the trailing one reports it finishing;
     * both carry what the resolver passes and go out through sendEvent.
     */
    private val adsPlayingStateResolver: AdsPlayingStateResolver = AdsPlayingStateResolver(
        scope,
        { sendEvent(AdSourceEvent.AdBlockStartPlaying(it)) }) { sendEvent(AdSourceEvent.AdBlockFinishedPlaying(it)) }

    /**
     * Tracks which percents were already reported; its set is cleared on each VideoStarted so
     * quartiles fire again for a new start.
     */
    private val qurtileResolver = QurtileEventsResolver()

    override val eventFlow: Flow<SourceEvent> = sharedEvents

    /**
     * Calling this again cancels every flow started through collectInScope before subscribing
     * anew, so the earlier player's flows stop feeding events.
     */
    fun attachPlayer(player: MediaSessionPlayer) {
        jobs.forEach { it.cancel() }
        jobs.clear()
        this.player = player

        // Removing first keeps this listener registered once even when the same player is attached
        // twice.
        player.removeListener(this)
        player.addListener(this)

        AdSdk.videoAds()

        // Each event waits one second before mapping, so at most one ad event is handled per
        // second; the buffer holds 15 waiting events, and beyond that the ad SDK flow suspends
        // until one is handled. Event names not listed below are ignored.
        AdSdkAppAnalyticsAddon.eventsFlow.buffer(15).onEach {
            delay(1000)
            val type = it.name
            when {
                // The rule response carries only the ad section. The video comes from the event
                // and the section flag from its ADS_SECTION param, not from buildAdEvent.
                type == AdSdkAnalyticsEventName.AD_RULE_RESPONSE -> {
                    sendEvent(
                        AdSourceEvent.AdRuleResponse(
                            AdSectionInfo(
                                videoId = it.videoId,
                                sdkVersion = AD_SDK_VERSION,
                                adsSection = it.params[AdSdkAnalyticsEventParam.ADS_SECTION.value] ?: "",
                                adRuleId = it.params[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
                            )
                        )
                    )
                }
                // Every remaining ad event name maps one to one to an AdSourceEvent built by
                // buildAdEvent from the same params.
                type == AdSdkAnalyticsEventName.AD_SEND -> sendEvent(AdSourceEvent.AdSend(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_START -> sendEvent(AdSourceEvent.AdStart(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_ERROR -> sendEvent(AdSourceEvent.AdError(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_END -> sendEvent(AdSourceEvent.AdEnd(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_RECEIVE -> sendEvent(AdSourceEvent.AdReceive(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_25 -> sendEvent(AdSourceEvent.Ad25(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_50 -> sendEvent(AdSourceEvent.Ad50(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_75 -> sendEvent(AdSourceEvent.Ad75(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_END_CLOSE -> sendEvent(AdSourceEvent.AdEndClose(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_CLICK -> sendEvent(AdSourceEvent.AdClick(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_SKIP -> sendEvent(AdSourceEvent.AdSkip(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_MRC_50_1 -> sendEvent(AdSourceEvent.AdMrc50sec1(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_MRC_50_2 -> sendEvent(AdSourceEvent.AdMrc50sec2(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_MRC_100_1 -> sendEvent(AdSourceEvent.AdMrc100sec1(buildAdEvent(it)))
                type == AdSdkAnalyticsEventName.AD_MRC_100_2 -> sendEvent(AdSourceEvent.AdMrc100sec2(buildAdEvent(it)))
            }
        }.flowOn(Dispatchers.Main).collectInScope()

        // Progress-like player events keep their position and duration, while Stopped, Resuming
        // and Seeking go to the stats resolver as actions instead of being sent; unlisted events
        // are ignored.
        eventsHolder.playerEvents
            .onEach { event ->
                when (event) {
                    PlayerEvent.Stopped -> statsVideoStateResolver.dispatchAction(VideoResolverAction.VideoClosedExternally)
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

                    is PlayerEvent.Resuming -> statsVideoStateResolver.dispatchAction(VideoResolverAction.VideoWatchedTillEnd)
                    is PlayerEvent.Seeking -> statsVideoStateResolver.dispatchAction(VideoResolverAction.VideoPlayedAgain)
                    is PlayerEvent.MuteChanged -> when {
                        // A muted value sends Muted with no volume; otherwise the current volume
                        // goes with Unmuted.
                        event.value().isMuted() -> sendEvent(AutoPlayActions.MuteEvent.Muted)
                        else -> sendEvent(AutoPlayActions.MuteEvent.Unmuted(event.value().volume))
                    }

                    else -> Unit
                }
            }
            .flowOn(Dispatchers.Main)
            .collectInScope()

        (player.plugins.firstOrNull { it is RenritecUiModePluginForClient } as? RenritecUiModePluginForClient)
            ?.uiMode
            ?.filter { it == RenritecUiModePluginForClient.PlayerUiMode.Hidden }
            ?.onEach { statsVideoStateResolver.dispatchAction(VideoResolverAction.VideoClosedExternally) }
            ?.flowOn(Dispatchers.Main)
            ?.collectInScope()

        // Each fullscreen value maps to an enter or exit event, so a repeated value is sent again.
        eventsHolder.fullscreen
            .onEach {
                when (it) {
                    true -> sendEvent(RenritecSourceEvents.EnterFullscreen)
                    false -> sendEvent(RenritecSourceEvents.ExitFullscreen)
                }
            }
            .flowOn(Dispatchers.Main)
            .collectInScope()

        // sample passes at most one progress value per second, the latest one, and runs on IO; the
        // filter and sends run on Main, reading the controller there, and skip ad playback, paused
        // playback and an unknown duration.
        player.progressStateChanged
            .sample(1000L)
            .flowOn(Dispatchers.IO)
            .filter {
                // -9223372036854775807 marks a duration that is not known yet
                !player.controller.isPlayingAd && player.controller.isPlaying && player.controller.duration != -9223372036854775807L
            }
            .onEach {
                // Every sampled tick sends a ProgressChanged, and the quartile resolver then adds
                // an event only when it returns one for the new position.
                sendEvent(VideoSessionEvent.ProgressChanged(player.controller.currentPosition, player.controller.duration))
            }
            .mapNotNull { qurtileResolver.resolveEvent(player.controller.currentPosition, player.controller.duration) }
            .onEach(::sendEvent)
            .flowOn(Dispatchers.Main)
            .collectInScope()

        // Uses the first retriever whose clazz is PlayOptions.Video; with no such retriever the
        // event carries null, and options that are not Video are passed to get as null.
        eventsHolder.playOptions
            .onEach { sendEvent(VideoSessionEvent.PlayOptionsLoaded((statsRetrievers.firstOrNull { stats -> stats.clazz == PlayOptions.Video::class } as? StatsRetriever<PlayOptions.Video>)?.get(it as? PlayOptions.Video))) }
            .flowOn(Dispatchers.Main)
            .collectInScope()

        // The stats resolver gets the player as its media session before it is registered as a
        // listener on that player.
        adsPlayingStateResolver.initialize(player)
        statsVideoStateResolver.mediaSession = player
        player.addListener(statsVideoStateResolver)
        statsVideoStateResolver.stateFlow
            .asSharedFlow()
            .onEach {
                // Maps each resolver state to a session event, and on start and end also resets
                // the ad and quartile resolvers' flags.
                when (it) {
                    is VideoResolverState.VideoSessionStarted -> sendEvent(VideoSessionEvent.VideoWatchSessionStarted)
                    is VideoResolverState.VideoLoaded -> {
                        cachedStatList = it.stats
                        sendEvent(VideoSessionEvent.VideoLoaded(it.stats))
                    }

                    is VideoResolverState.VideoStarted -> {
                        // Marks the video as started and not finished so the ad resolver
                        // classifies later ads against a running video.
                        adsPlayingStateResolver.isVideoStarted.set(true)
                        adsPlayingStateResolver.isVideoFinished.set(false)
                        qurtileResolver.reportedPercents.clear()
                        sendEvent(VideoSessionEvent.VideoStarted(it.isPlayingAgain))
                        // Reads the current speed on the main dispatcher so each start also
                        // reports the speed the playback began with.
                        withContext(Dispatchers.Main.immediate) {
                            sendEvent(RenritecSourceEvents.SpeedChanged(player.playbackParameters.speed))
                        }
                    }

                    is VideoResolverState.VideoEnded -> {
                        // An end marks the video finished and clears the ad-playing state before
                        // reporting VideoStopped.
                        adsPlayingStateResolver.isVideoStarted.set(false)
                        adsPlayingStateResolver.isVideoFinished.set(true)
                        adsPlayingStateResolver.isPlayingAdState.set(false)
                        // an ad still counted as playing is reported as finished
                        if (adsPlayingStateResolver.callbacksCounter.get() != 0) {
                            adsPlayingStateResolver.callbacksCounter.set(0)
                            // Zeroing the counter first means a further VideoEnded will not report
                            // the same ad block as finished twice.
                            adsPlayingStateResolver.onAdPlayingFinished.invoke(adsPlayingStateResolver.resolveAdPositionType())
                        }
                        sendEvent(VideoSessionEvent.VideoStopped(it.isWatchedTillEnd))
                    }

                    is VideoResolverState.VideoSessionEnded -> sendEvent(VideoSessionEvent.VideoWatchSessionEnded)
                }
            }
            .launchIn(scope)
    }


    /**
     * IsPlayingChanged is sent on every call; PlayingChanged only when a seeded value differs,
     * e.g. seeded true, then false with state not 2, flag clear and PIP true sends
     * PlayingChanged(false) and stores false.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        lastIsPlaying?.let {
            if (it != isPlaying && player?.controller?.playbackState != 2 && !playWhenReadyReasonFlag && pipModeProvider.isPipModeFlow) {
                sendEvent(AutoPlayActions.PlayingChanged(isPlaying))
            }
            lastIsPlaying = isPlaying
        }
        sendEvent(AutoPlayActions.IsPlayingChanged(isPlaying))
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        sendEvent(RenritecSourceEvents.SpeedChanged(playbackParameters.speed))
    }

    /**
     * Clearing the seed makes the next item start without a remembered playing value, so its first
     * change is not reported as a PlayingChanged.
     */
    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
        lastIsPlaying = null
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        playWhenReadyReasonFlag = reason == 5
    }

    /**
     * Repeated states are ignored; entering state 3 seeds lastIsPlaying from the controller's
     * playWhenReady, or null when no player is attached.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state != playbackState) {
            playbackState = state
            if (state == 3) {
                lastIsPlaying = player?.controller?.playWhenReady
            }
        }
    }

    /**
     * Only the volume level is sent; the muted flag is not part of the event.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        sendEvent(RenritecSourceEvents.VolumeChanged(volume))
    }


    /**
     * Every flow started here is tracked in jobs, which is what lets attachPlayer cancel it.
     */
    private fun Flow<*>.collectInScope() {
        jobs += launchIn(scope)
    }

    /**
     * Each event is emitted in its own coroutine in scope, so callers, including listener
     * callbacks, never suspend while collectors handle it.
     */
    private fun sendEvent(event: SourceEvent) {
        scope.launch {
            eventsFlow.emit(event)
        }
    }

    private companion object {
        /**
         * The ad SDK version its own tech log reports (TLogService), sent as sdk_version with
         * every ad event.
         */
        const val AD_SDK_VERSION = "android_3.0.1"
    }
}
