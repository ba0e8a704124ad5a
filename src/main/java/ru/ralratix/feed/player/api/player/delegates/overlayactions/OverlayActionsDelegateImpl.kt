/*
 * Turns each overlay action into the matching feed effect and emits it on one shared event stream,
 * while tracking which uuids currently have an active like. Callers push actions through
 * consumeOverlayActions, subscribers read events, and containsUuid answers from the tracked set.
 */
package ru.ralratix.feed.player.api.player.delegates.overlayactions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import overlay.FeedEffect
import overlay.OverlayAction

internal class OverlayActionsDelegateImpl : OverlayActionsDelegate {

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the effect, and
     * an effect emitted while nobody subscribes is lost.
     */
    private val mutableEvents = MutableSharedFlow<FeedEffect>()

    /**
     * A uuid is added on a Like with isActive true and removed on one with isActive false.
     */
    private val activeUuids = LinkedHashSet<String>()

    override fun containsUuid(uuid: String): Boolean = activeUuids.contains(uuid)

    override val events: SharedFlow<FeedEffect> = mutableEvents.asSharedFlow()

    override suspend fun consumeOverlayActions(action: OverlayAction) {
        when (action) {
            is OverlayAction.Show -> {
                mutableEvents.emit(FeedEffect.Progress(action.position, action.id, action.isVisible, action.isEnabled))
            }
            is OverlayAction.Sound -> {
                mutableEvents.emit(FeedEffect.Sound(action.id, action.isMuted))
            }
            is OverlayAction.Like -> {
                mutableEvents.emit(FeedEffect.Like(action.id, action.uuid, action.isActive))
                // Track which uuids are currently in the active state
                action.uuid?.let {
                    // The set changes only after emit returns, so containsUuid reports the old
                    // state while emit is suspended; a null uuid still emits but leaves the set
                    // alone.
                    if (action.isActive) activeUuids.add(it) else activeUuids.remove(it)
                }
            }
            is OverlayAction.Share -> {
                mutableEvents.emit(FeedEffect.Share(action.id))
            }
            is OverlayAction.Comment -> {
                mutableEvents.emit(FeedEffect.Comment(action.id))
            }
        }
    }
}
