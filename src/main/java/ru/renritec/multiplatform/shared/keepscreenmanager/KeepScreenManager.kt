/*
 * Relays screen-sleep permission: each allowSleep call sends a Boolean through one shared event
 * sender, and observe exposes that sender's flow.
 */
package ru.renritec.multiplatform.shared.keepscreenmanager

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender

@Deprecated("Will be deleted after migration to the new player.")
class KeepScreenManager {
    private val allowScreenSleep = SharedEventSender<Boolean>()

    fun observe(): Flow<Boolean> = allowScreenSleep.observe()

    fun allowSleep(allow: Boolean) {
        allowScreenSleep.send(allow)
    }
}
