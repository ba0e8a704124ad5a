/*
 * Base for builders of Player types that reach a PlaybackService subclass by building a
 * MediaController from a session token for it.
 */
package ru.renritec.player.core.player

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import kotlinx.coroutines.guava.await
import ru.renritec.player.core.PlaybackService
import ru.renritec.player.core.communicator.MediaControllerCommunicator

public abstract class PlayerBuilder<T : Player> {
    private lateinit var context: Context
    private lateinit var service: Class<out PlaybackService>

    /**
     * Suspends until the asynchronous build completes; context and service must be set first,
     * since reading either unset lateinit throws.
     */
    protected suspend fun getMediaController(): MediaController {
        return MediaController
            .Builder(context, SessionToken(context, ComponentName(context, service)))
            .buildAsync().await()
    }

    internal val playerCommunicator: MediaControllerCommunicator
        get() {
            throw NullPointerException()
        }
}
