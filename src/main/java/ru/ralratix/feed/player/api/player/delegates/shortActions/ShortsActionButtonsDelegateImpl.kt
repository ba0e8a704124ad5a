/*
 * Turns refresh and double-tap calls into events on a shared flow without suspending the caller,
 * launching each emit in its own coroutine.
 */
package ru.ralratix.feed.player.api.player.delegates.shortActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ShortsActionButtonsDelegateImpl : ShortsActionButtonsDelegate {
    override val events = MutableSharedFlow<ShortsActionButtonsEvent>()
    /**
     * Each emit runs separately on a multi-threaded dispatcher, so two calls made close together
     * may reach subscribers in either order.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onRefresh() {
        scope.launch { events.emit(ShortsActionButtonsEvent.Refresh) }
    }

    override fun onDoubleTap() {
        scope.launch { events.emit(ShortsActionButtonsEvent.DoubleTap) }
    }
}
