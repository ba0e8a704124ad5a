/*
 * Connects to the TV playback service and assembles a PlaybackSession. connect() creates a scope
 * on the immediate main dispatcher and a PlayerController. It then builds a connection holder from
 * the service connection, the main looper and optional loader components, and posts that holder's
 * setup to the main looper. It suspends until the LooperHandler yields the connected holder, then
 * wires the controller and lifecycle binding. Listeners added through addListener are handed to
 * the session as the same set.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ProcessLifecycleOwner
import ru.renritec.player.tv.TvPlaybackService
import java.util.LinkedHashSet

class TvPlaybackServiceConnector(
    val context: Context,
) : PlaybackServiceConnector {

    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores a listener that is
     * added twice.
     */
    val listeners = LinkedHashSet<PlayerListenerHolder>()

    override fun addListener(listener: PlayerListenerHolder) {
        listeners += listener
    }

    suspend fun connect(): PlaybackSession {
        val scope = CoroutineScopeFactory.create(
            JobUtils.newJob() + MainDispatcherHolder.dispatcher.immediate
        )
        val playerStateHolder = PlayerController(scope)
        val serviceConnection = ServiceConnection2(
            context,
            ComponentName(context, TvPlaybackService::class.java)
        )
        val lifecycle = ProcessLifecycleOwner.get()
        val startParameters = Bundle.EMPTY
        val applicationLooper = LooperUtils.mainLooper()
        val internalPlayer = LooperHandler(applicationLooper)
        // Loader components are built only when the connection implementation requires a loader;
        // otherwise the holder receives null.
        val adsLoadingComponents = if (serviceConnection.impl.requiresLoader()) {
            ComponentHolder(
                CachedMediaSource(
                    ContextFactory(context)
                )
            )
        } else {
            null
        }
        val connectionHolder = ConnectionHolder(
            context,
            serviceConnection,
            startParameters,
            playerStateHolder,
            applicationLooper,
            internalPlayer,
            adsLoadingComponents
        )
        LooperUtils.post(
            Handler(applicationLooper),
            DeferredAction2(internalPlayer, connectionHolder, 0)
        )
        // Suspends until the posted setup completes the handler. The cast throws if the handler
        // yields anything other than a ConnectionHolder.
        val player = internalPlayer.await() as ConnectionHolder
        // The controller gets its listener before the lifecycle binding is created, so the binding
        // starts from a connected controller.
        playerStateHolder.setListener(player)
        val lifecycleBinding = PlayerLifecycleBinding(scope, playerStateHolder, lifecycle)
        return PlaybackSession(
            scope,
            player,
            listeners,
            playerStateHolder,
            lifecycleBinding
        )
    }
}
