package unnamed

/**
 * Scrolls by the distance between the owner's current position and [target].
 */
internal suspend fun ConfigurableScope.scrollToTargetCollector(
    target: Float,
    owner: ScrollOwner
) {
    val position = owner.positionState.currentValue()
    // Relative offset: target 300 at position 120 scrolls by 180.
    val diff = target - position
    scrollBy(diff)
}
