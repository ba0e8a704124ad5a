/*
 * Scrolls by -1 when the event is active, otherwise by +1, converted using its timestamp.
 */
package unnamed

internal suspend fun ScrollEventHandler.ScrollEventCoroutine(event: DurationState) {
    val delta = if (event.isActive) -1f else 1f
    this.scrollScope.scrollBy(delta.toScrollOffset(event.timestamp), false)
}
