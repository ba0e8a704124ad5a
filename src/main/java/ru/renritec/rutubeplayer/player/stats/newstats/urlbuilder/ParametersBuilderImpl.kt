/*
 * Builds the string map of statistics parameters sent with each player analytics event. A
 * collector started at construction listens to player events and caches the latest view id, watch
 * time and playback position in atomic fields, so getParams can read them from another coroutine
 * without locking. getParams merges stored stat parameters, common analytic values, these cached
 * values and fixed constants into a fresh HashMap on every call. Until matching events arrive, the
 * cached values stay "" and 0.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder

import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEvent
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ContentStartPositionProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerStateProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.ParamsStorage
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParameter
import analytics.AnalyticsTracker

class ParametersBuilderImpl(
    scope: CoroutineScope,
    private val cvidProvider: AnalyticsTracker,
    private val parametersStorage: ParamsStorage,
    private val playlistIdProvider: PlayerStateProvider,
    private val commonAnalyticParams: BaseParameters,
    private val contentStartPositionProvider: ContentStartPositionProvider,
    playerEventsNotifier: PlayerEventsNotifier,
) : ParametersBuilder {

    /**
     * Stays "" until a view response arrives; a response with a null payload resets it to ""
     * instead of keeping the previous id.
     */
    private val viewId = AtomicReference("")
    private val watchTime = AtomicLong(0L)
    /**
     * Integer division truncates, so 1999 ms is stored as 1.
     */
    private val contentCurrentPosition = AtomicLong(0L)

    init {
        // Collection runs in the given scope and ends when that scope is cancelled; any other
        // event type is ignored by the when.
        playerEventsNotifier.a()
            .onEach { event ->
                when (event) {
                    is PlayerEvent.ViewResponseEvent -> {
                        viewId.set(event.a()?.view_id ?: "")
                    }

                    is PlayerEvent.PlaybackPositionEvent -> {
                        // Overwritten on each position event, not accumulated.
                        watchTime.set(event.a().k())
                        // position is kept in seconds
                        contentCurrentPosition.set(event.a().i() / 1000)
                    }
                }
            }
            .launchIn(scope)
    }

    override suspend fun getParams(isFinal: Boolean, eventName: String, withAllParams: Boolean): Map<String, String> {
        val params = HashMap<String, String>()

        // Every key is always written: a missing single value or an empty stored list yields "".
        suspend fun addArrayParam(paramKey: StatParameter.ParamKey, withAll: Boolean) {
            if (!withAll) {
                val param = parametersStorage.b(paramKey)
                params[paramKey.a()] = param?.b() ?: ""
            } else {
                // all stored values of the parameter, comma-separated
                val resultString = "${parametersStorage.c(paramKey).map { it.b() }.fold("") { result, item -> "$result${if (result.isNotEmpty()) "," else ""}$item" }}"
                params[paramKey.a()] = resultString
            }
        }

        // Later writes overwrite earlier ones, so the common and fixed keys below replace any
        // stored parameter whose key name matches.
        addArrayParam(StatParameter.Command, withAllParams)
        addArrayParam(StatParameter.ExtraParam, withAllParams)
        addArrayParam(StatParameter.Orientation, withAllParams)
        addArrayParam(StatParameter.QualityParam, withAllParams)
        addArrayParam(StatParameter.SpeedParam, withAllParams)
        addArrayParam(StatParameter.SubtitlesParam, withAllParams)
        addArrayParam(StatParameter.AuxParam, withAllParams)
        addArrayParam(StatParameter.AdditionalParam, withAllParams)
        addArrayParam(StatParameter.SizeParams, withAllParams)
        addArrayParam(StatParameter.TrailingParam, withAllParams)
        // Common values are copied under different output keys; absent entries become "".
        commonAnalyticParams.get().let {
            params["ru_cid"] = it["cid"] ?: ""
            params["ru_session_id"] = it["session_id"] ?: ""
            params["viewer_id"] = it["user_id"] ?: ""
            params["user_auth"] = it["user_auth"] ?: ""
            params["VTSmmm"] = it["event_timestamp"] ?: ""
            params["time_zone"] = it["event_timezone"] ?: ""
        }

        params["event_name"] = eventName
        params["playlist_id"] = playlistIdProvider.get()
        params["watchtime"] = watchTime.get().toString()
        params["view_id"] = viewId.get()
        params["player_carrier"] = "N/A"
        params["touch_point"] = "app"
        params["player_version"] = ""
        params["player_name"] = "android_main"
        params["final"] = if (isFinal) "1" else "0"
        // The three cached values are read separately, so they may come from different events.
        params["contentCurrentPosition"] = contentCurrentPosition.get().toString()
        params["contentStartPosition"] = contentStartPositionProvider.a()
        params["cvid"] = cvidProvider.a()
        return params
    }
}
