package unnamed

/**
 * Animates towards the given interaction target.
 */
internal suspend fun InteractionAnimatable.animateInteraction(targetInteraction: TargetInteraction) {
    // Returns only when animateTo returns, so callers suspend for the animation.
    animateTo(targetInteraction)
}
