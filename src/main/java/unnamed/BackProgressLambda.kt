/*
 * Animates the back-press state holder to the position that the default spec derives from the
 * gesture's progress.
 */
package unnamed

internal suspend fun backProgressLambda(
    host: BackPressCallback,
    backEvent: BackEvent
) {
    host.stateHolder.animateTo(AnimationDefaults2.DEFAULT_SPEC.transform(backEvent.progress))
}
