/*
 * Collects optional settings and plugins, then connects a MediaController to the given
 * MediaSessionService and assembles a MediaSessionPlayer. build creates one main-thread supervisor
 * scope and shares it with the default communicator, the lifecycle sender and the player. It waits
 * for the controller to connect, attaches the controller to the communicator, and only then
 * constructs the player. An unset communicator or lifecycle owner falls back to its default inside
 * build, so both must be assigned before build is called.
 */
package ru.renritec.player.mediasession

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.guava.await
import androidx.media3.session.MediaSessionService
import ru.renritec.player.mediasession.communicator.MediaControllerCommunicator
import ru.renritec.player.mediasession.communicator.impls.DefaultMediaControllerCommunicator
import ru.renritec.player.mediasession.lifecycle.ComponentLifecycleSender
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPluginsInstaller

class MediaSessionPlayerBuilder(
    private val context: Context,
    private val serviceClazz: Class<out MediaSessionService>
) : MediaSessionPlayerPluginsInstaller {

    /**
     * Коммуникатор с MediaController.
     * Если не указан, используется [DefaultMediaControllerCommunicator]
     */
    var playerCommunicator: MediaControllerCommunicator? = null

    /**
     * Владелец жизненного цикла компонента, передаваемого плееру.
     * Если не указан, используется [ProcessLifecycleOwner]
     */
    var componentLifecycleOwner: LifecycleOwner? = null

    /**
     * Because this is a set, adding an equal plugin again leaves only one entry.
     */
    private var playerPlugins: MutableSet<MediaSessionPlayerPlugin> =
        mutableSetOf()

    override fun addPlugin(
        plugin: MediaSessionPlayerPlugin
    ) {
        playerPlugins += plugin
    }

    suspend fun build(): MediaSessionPlayer {
        // SupervisorJob keeps one failing child coroutine from cancelling the others.
        // Main.immediate runs work at once when the caller is already on the main thread.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        val controllerCommunicator = playerCommunicator
            ?: DefaultMediaControllerCommunicator(coroutineScope)

        val sessionToken = SessionToken(context, ComponentName(context, serviceClazz))

        val lifecycleOwner = componentLifecycleOwner ?: ProcessLifecycleOwner.get()

        // await suspends until the controller connects, and a failed connection throws out of
        // build.
        val controllerFuture = MediaController.Builder(context, sessionToken)
            .setListener(controllerCommunicator)
            .buildAsync()
            .await()

        // The controller is attached only after the connection completes, so the communicator
        // receives a connected controller.
        controllerCommunicator.attachController(controllerFuture)

        return MediaSessionPlayer(
            scope = coroutineScope,
            player = controllerFuture,
            playerPlugins = playerPlugins,
            playerCommunicator = controllerCommunicator,
            componentLifecycleSender = ComponentLifecycleSender(
                coroutineScope,
                controllerCommunicator,
                lifecycleOwner
            )
        )
    }
}
