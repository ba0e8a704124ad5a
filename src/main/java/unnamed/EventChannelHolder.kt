/*
 * Holds a shared flow of events. send emits non-null events to the current collectors and ignores
 * null.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
abstract class EventChannelHolder {
    val eventChannel = MutableSharedFlow<EventParam>()

    val eventFlow = eventChannel.asSharedFlow()

    suspend fun send(event: EventParam?) {
        event?.let { eventChannel.emit(it) }
    }
}
