/*
 * Fetches play info for a video, hands the resulting init data to the listeners, and maps the
 * outcome to the ResourceState that load returns. Alongside, it derives shared state flows from
 * the state plugins' flows and from the flow extensions. Each of these is transformed on the IO
 * dispatcher and tied to a scope on the immediate main dispatcher.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import ru.renritec.player.playinfoprovider.PlayInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.plugin.PlayerPlugin
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class PlayerInitializer(
    val listener: List<Any?>,
    statePlugins: List<StatePlugin>,
    extensions: List<Any?>,
    val featureClip: PlayInfoFetcher,
) {
    var cdnErrorHandler: CdnErrorHandler? = null
    var playInfoSuccess: PlayInfo.Success? = null
    var sourceId: String? = null

    val scope = CoroutineScope(Dispatchers.Main.immediate)

    val mutableState = MutableStateFlow<ResourceState>(ResourceState.Empty)

    init {
        // Every listener must be a PlayerPlugin; none adds a failure handler.
        for (plugin in listener) {
            plugin as PlayerPlugin
        }
    }

    val failureHandlers = ArrayList<Any?>()

    val state = mutableState.asStateFlow()

    /**
     * Built from every state plugin's flow together with a StatePluginsTransform over the same
     * plugins.
     */
    val pluginStates = is1.K(
        vg1.l(
            s45.b(
                ma3((statePlugins.map { it.stateFlow() }.toList() as Collection<Flow<*>>).toTypedArray(), 3),
                StatePluginsTransform(statePlugins, null)
            ),
            Dispatchers.IO
        ),
        scope,
        ry1.e,
        m8d.b
    )

    val extensionStates = run {
        val flows = extensions.filterIsInstance<FlowExtension>().map { it.flow() }
        // Without extension flows a single Unit value drives the transform.
        val source = if (flows.isEmpty()) {
            ma3(Unit, 2)
        } else {
            ma3((flows.toList() as Collection<Flow<*>>).toTypedArray(), 3)
        }
        is1.K(vg1.l(s45.b(source, ExtensionsTransform(extensions, null)), Dispatchers.IO), scope, ry1.e, m8d.b)
    }

    /**
     * Null when no listener is a PrimaryPlugin; otherwise the first one in list order.
     */
    val primaryPlugin = listener.filterIsInstance<PrimaryPlugin>().firstOrNull()

    // Fetches the play info, initialises the plugins and reports the resulting state.
    suspend fun load(videoId: String?, reporterId: String?, analyticsHost: String?): ResourceState {
        // A null videoId skips the fetch entirely, so the result is Unavailable.
        val playInfo: PlayInfo? = if (videoId == null) {
            null
        } else {
            featureClip.fetch(videoId, analyticsHost ?: "")
        }
        // Holds the play info only when the fetch succeeded; a failed or skipped fetch resets it
        // to null.
        playInfoSuccess = playInfo as? PlayInfo.Success
        val result = runCatching {
            // A null or Failed play info throws here, so the listeners are initialised only after
            // a successful fetch.
            val success = playInfo as? PlayInfo.Success
                ?: throw IllegalStateException("Initialization is not possible")
            val data = PlayerInitData(videoId, reporterId, analyticsHost, success)
            jr2.F(listener, PluginInitAction(data, null))
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Cancellation is rethrown so the caller's coroutine still stops instead of ending as
            // a Failed state.
            if (error is CancellationException) throw error
            val failed = playInfo as? PlayInfo.Failed
            if (failed != null) {
                jr2.F(failureHandlers, PluginFailureAction(videoId, analyticsHost, failed, null))
            }
        }
        // For example, a Failed info with isAccessDenied gives AccessDenied, and a Success whose
        // listener initialisation threw gives Failed.
        return when {
            playInfo == null -> ResourceState.Unavailable
            playInfo is PlayInfo.Failed ->
                if (playInfo.isAccessDenied) ResourceState.AccessDenied else ResourceState.Failed
            playInfo is PlayInfo.Success && !result.isFailure -> ResourceState.Available
            else -> ResourceState.Failed
        }
    }
}
