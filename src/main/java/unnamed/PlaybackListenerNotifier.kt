/*
 * Calls onStart on each listener in sessionCallbacks, in list order.
 */
package unnamed

import ru.renritec.player.mediasession.PlaybackService

private suspend fun PlaybackService.notifyPlaybackListeners() {

    sessionCallbacks.apply { listeners.forEach { tenantComponent -> tenantComponent.onStart() } }
}
