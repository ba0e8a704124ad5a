/*
 * Turns player events and stat actions into HTTP requests sent to stat URLs from a server-supplied
 * list of stat definitions. handleAction(UpdateStats) loads that list, keeping only supported
 * event names and templates on the host followed by "v2"; later events look up a definition by
 * name and pass it to sendEvent. The handlers fill the shared ParamsStorage from player events and
 * providers. sendEvent builds the parameters and URL from that storage, and each heartbeat tick
 * sends one request and then clears the storage. All work runs in one main-thread scope whose
 * exception handler ignores errors.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.manager

import analytics.AnalyticsSender
import auth.authorization
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retry.RetryConfig
import retry.retryConfigsKey
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.NetworkClientUtils
import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.AutoPlayHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.CvidHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.EndscreenHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.OrientationHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.PauseRecommendationHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.PlaybackParametersHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.RewindHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.ScreenSizeHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.StartHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.StatLoadHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.StatStopHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.StatsHandler
import ru.renritec.rutubeplayer.player.stats.newstats.handlers.VolumeHandler
import ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.HeartBeatProcessor
import ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor.HeartBeatCancellationException
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEvent
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.SingleStartNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.StartAfterAdNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.providers.DeviceInfoProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.NetworkStateProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.OrientationProvider2
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PipModeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ViewportProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.ParamsStorage
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.ParametersBuilder
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.UrlBuilder

/**
 * Constructor parameters without val are used only to build the handlers list; the val ones are
 * used by sendEvent and updateStats.
 */
internal class NewStatManagerImpl(
    private val networkClient: NetworkClient,
    private val paramsStorage: ParamsStorage,
    private val parametersBuilder: ParametersBuilder,
    private val urlTemplateBuilder: UrlBuilder,
    private val renritecHostProvider: NetworkClientUtils,
    cvidManager: AnalyticsSender,
    volumeProvider: DeviceInfoProvider,
    pipModeProvider: PipModeProvider,
    autoPlayProvider: ViewportProvider,
    playerSizeProvider: PlayerSizeProvider,
    orientationProvider: OrientationProvider2,
    rewindSettingsProvider: NetworkStateProvider,
    playerEventsNotifier: PlayerEventsNotifier,
) : NewStatManager {

    /**
     * Filtered and sorted stat definitions; empty until the first UpdateStats, and replaced as a
     * whole on each one.
     */
    private var stats: List<RtOptionsStat> = listOf()
    /**
     * Collector of the heartbeat flow; startHeartBeat cancels and replaces it, and Stop cancels
     * it.
     */
    private var heartBeatJob: Job? = null
    private val heartBeatProcessor: HeartBeatProcessor = HeartBeatProcessor()
    /**
     * Main.immediate runs a launched block at once when already on the main thread, SupervisorJob
     * keeps one failed child from cancelling the rest, and ExceptionHandler discards the failure.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main.immediate + SupervisorJob() + ExceptionHandler(CoroutineExceptionHandler)
    )
    /**
     * Built once at construction, and all handlers share this scope and, where given, the same
     * ParamsStorage; those given this@NewStatManagerImpl can call back into handleAction.
     */
    private val handlers: List<StatsHandler> = listOf(
        RewindHandler(scope, playerEventsNotifier, paramsStorage, rewindSettingsProvider),
        VolumeHandler(scope, playerEventsNotifier, volumeProvider, paramsStorage),
        StartHandler(scope, playerEventsNotifier, paramsStorage),
        EndscreenHandler(scope, this@NewStatManagerImpl, playerEventsNotifier),
        AutoPlayHandler(scope, paramsStorage, autoPlayProvider),
        PauseRecommendationHandler(
            coroutineScope = scope,
            statActionProducer = this@NewStatManagerImpl,
            singleStartNotifier = SingleStartNotifier(playerEventsNotifier),
        ),
        StatLoadHandler(
            coroutineScope = scope,
            statActionProducer = this@NewStatManagerImpl,
            startAfterAd = StartAfterAdNotifier(
                singleStartNotifier = SingleStartNotifier(
                    playerEventsNotifier
                )
            ),
        ),
        StatStopHandler(
            coroutineScope = scope,
            actionProducer = this@NewStatManagerImpl,
            playerEventsNotifier = playerEventsNotifier,
        ),
        ScreenSizeHandler(scope, pipModeProvider, playerSizeProvider, paramsStorage),
        OrientationHandler(
            coroutineScope = scope,
            playerEventsNotifier = playerEventsNotifier,
            pipModeProvider = pipModeProvider,
            paramsStorage = paramsStorage,
            orientationProvider = orientationProvider,
        ),
        CvidHandler(
            coroutineScope = scope,
            cvidManager = cvidManager,
            singleStartNotifier = SingleStartNotifier(playerEventsNotifier),
        ),
        PlaybackParametersHandler(scope, playerEventsNotifier, paramsStorage),
    )

    init {
        // Subscribes once for the lifetime of the scope; only three event types are handled here,
        // and the rest are left to the handlers.
        playerEventsNotifier.events()
            .onEach {
                when (it) {
                    is PlayerEvent.PlaybackStateChanged -> {
                        // The heartbeat processor gets every playback state change, whether or not
                        // a heartbeat is running.
                        heartBeatProcessor.onPlaybackStateChanged(it.state)
                    }

                    is PlayerEvent.EndscreenNextVideoShown -> {
                        // Nothing is sent if no endscreen_nextvideo definition was loaded, for
                        // example before the first UpdateStats.
                        findStat(TargetEvent.EndscreenNextVideo)?.let { stat ->
                            sendEvent(stat, isLastHb = false)
                        }
                    }

                    is PlayerEvent.EndscreenNextVideoClick -> {
                        findStat(TargetEvent.EndscreenNextVideoClick)?.let { stat ->
                            sendEvent(stat, isLastHb = false)
                        }
                    }

                    else -> Unit
                }
            }
            .launchIn(scope)
    }

    /**
     * Because stats is sorted by name and then url_template, a name with several definitions
     * resolves to the one with the lowest template; the result is null when none matches.
     */
    private fun findStat(event: TargetEvent): RtOptionsStat? {
        return stats
            .firstOrNull { it.name == event.value }
    }

    /**
     * Runs when the heartbeat flow ends with HeartBeatCancellationException, sending its last
     * value as the final heartbeat, which starts no new interval.
     */
    private fun handleHeartBeatCancel(lastValue: RtOptionsStat) {
        scope.launch { heartBeat(lastValue, true) }
    }

    /**
     * Each tick gets its own coroutine, so the network call does not hold up collection of the
     * heartbeat flow.
     */
    private fun runHeartBeat(stat: RtOptionsStat) {
        scope.launch { heartBeat(stat, false) }
    }

    /**
     * Order matters: handlers close the interval before sending, so the request carries its final
     * values, and storage is cleared afterwards, so the next interval starts empty.
     */
    private suspend fun heartBeat(stat: RtOptionsStat, isLastHb: Boolean) {
        handlers.forEach { it.onHbIntervalFinished() }
        sendEvent(stat, isLastHb)
        paramsStorage.clear()

        if (isLastHb) {
            return
        } else {
            // Regular ticks restart intervals with forceStart = false, while HeartBeatStart uses
            // true.
            handlers.forEach { it.onHbIntervalStarted(forceStart = false) }
        }
    }

    private fun updateStats(data: List<RtOptionsStat>) {
        // Only names listed in TargetEvent survive, so a server stat with any other name is
        // dropped.
        val supportedEventNames = TargetEvent.values().map { it.value }
        // A template passes only if it contains getHost() immediately followed by "v2"; a null
        // template always fails. Sorting makes findStat's choice repeatable.
        stats = data
            .filter { supportedEventNames.contains(it.name) }
            .filter { it.url_template?.contains(renritecHostProvider.getHost() + "v2") == true }
            .sortedWith(compareBy<RtOptionsStat> { it.name }.thenBy { it.url_template })
    }

    private fun startHeartBeat() {
        // Cancelling first keeps at most one heartbeat collector running.
        heartBeatJob?.cancel()
        // Only hb_intervals_stat definitions drive the heartbeat; if none are loaded, the
        // processor gets an empty list.
        heartBeatJob = heartBeatProcessor.start(stats.filter { it.name == TargetEvent.HbIntervals.value })
            .onEach { runHeartBeat(it) }
            .catch {
                // Any other exception is caught and ends the flow without a final heartbeat.
                if (it is HeartBeatCancellationException) {
                    handleHeartBeatCancel(it.lastValue)
                }
            }
            .launchIn(scope)
    }

    private suspend fun sendEvent(stat: RtOptionsStat, isLastHb: Boolean) {
        val rawUrl = stat.url_template
        // A null stat name becomes an empty batch field.
        val batchFields = stat.name ?: ""
        // Only heartbeat requests are marked as non-instant batches.
        val batchNonInstant = stat.name == TargetEvent.HbIntervals.value
        val params = parametersBuilder.build(isLastHb, batchFields, batchNonInstant)
        // If the template cannot be built into a URL, the event is dropped without a request.
        val url = urlTemplateBuilder.build(rawUrl, params) ?: return
        networkClient.execute {
            // Stat requests are sent without authorization.
            authorization { disable() }

            // Keeps any retry configs already on the request and appends a RetryConfig(0) that has
            // been disabled.
            val retryList = attributes.getOrNull(retryConfigsKey)?.toMutableList() ?: mutableListOf()
            val retryPolicy = RetryConfig(0)
            retryPolicy.disable()
            retryList.add(retryPolicy)
            attributes.put(retryConfigsKey, retryList)

            // Matching is case-sensitive, so "GET", a null method or any other value is sent as
            // POST.
            method = when (stat.method) {
                "post" -> HttpMethod.Post
                "get" -> HttpMethod.Get
                else -> HttpMethod.Post
            }

            // The built URL string is parsed again; protocol, host and path are copied, and each
            // query key is re-added as a request parameter with its first value, or an empty
            // string if it has none.
            this.url {
                val parsedUrl = URLBuilder(url)
                protocol = parsedUrl.protocol
                host = parsedUrl.host
                pathSegments = parsedUrl.pathSegments

                parsedUrl.parameters.entries()
                    .forEach { param ->
                        this@execute
                            .parameter(
                                key = param.key,
                                value = param.value.firstOrNull() ?: ""
                            )
                    }
            }
        }
    }

    /**
     * Returns at once; each action runs in its own coroutine on the main thread.
     */
    override fun handleAction(action: StatAction) {
        scope.launch {
            when (action) {
                is StatAction.UpdateStats -> {
                    // Stats are emptied and storage cleared before the new list is filtered, so
                    // older definitions and parameters do not carry over.
                    stats = emptyList()
                    paramsStorage.clear()
                    updateStats(action.stats)
                }

                StatAction.StatStart -> {
                    findStat(TargetEvent.StatStart)?.let { stat ->
                        sendEvent(stat, isLastHb = false)
                    }
                }

                is StatAction.StatStopClose -> {
                    findStat(TargetEvent.StatStopClose)?.let { stat ->
                        sendEvent(stat, isLastHb = action.isLastHb)
                    }
                }

                StatAction.HeartBeatStart -> {
                    // The heartbeat is restarted before the handlers force-start their interval
                    // tracking.
                    startHeartBeat()
                    handlers.forEach { it.onHbIntervalStarted(forceStart = true) }
                }

                StatAction.Stop -> {
                    // Only the heartbeat collector is cancelled; stats and stored parameters stay,
                    // so a later HeartBeatStart can start again.
                    heartBeatJob?.cancel()
                }

                StatAction.PauseRecomendationClick -> {
                    findStat(TargetEvent.PauseRecomendationClick)?.let { stat ->
                        sendEvent(stat, isLastHb = false)
                    }
                }

                StatAction.PauseRecomendation -> {
                    findStat(TargetEvent.PauseRecomendation)?.let { stat ->
                        sendEvent(stat, isLastHb = false)
                    }
                }

                StatAction.StatLoad -> {
                    findStat(TargetEvent.StatLoad)?.let { stat ->
                        sendEvent(stat, isLastHb = false)
                    }
                }
            }
        }
    }

    /**
     * Each value must equal the name of a server stat exactly; adding an entry here also lets that
     * name pass the filter in updateStats.
     */
    private enum class TargetEvent(val value: String) {
        HbIntervals("hb_intervals_stat"),
        PauseRecomendation("pause_recomendation"),
        PauseRecomendationClick("pause_recomendation_click"),
        EndscreenNextVideo("endscreen_nextvideo"),
        EndscreenNextVideoClick("endscreen_nextvideo_click"),
        StatStopClose("statstop_close"),
        StatStart("statstart"),
        StatLoad("statload")
    }


    /**
     * Installed under the CoroutineExceptionHandler key, so uncaught exceptions from this scope's
     * coroutines reach this empty handler.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // Errors in statistics coroutines are ignored.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
