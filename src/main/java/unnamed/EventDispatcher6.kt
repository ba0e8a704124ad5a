/*
 * Forwards a player event to the owner's event dispatcher.
 */
package unnamed

internal suspend inline fun dispatchToEvents(owner: PlayerEventReporter, event: PlayerEvent) {
    owner.eventDispatcher.dispatch(event)
}
