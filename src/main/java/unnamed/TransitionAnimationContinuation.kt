/*
 * Runs the target-state animation in a coroutine scope and notifies the transition only after that
 * scope returns normally.
 */
package unnamed

internal suspend fun AnimatedStateController.transitionAnimation(
    transition: Transition2,
    animationSpec: AnimationSpec2,
    targetState: Any?
) {
    val animation = TargetStateAnimationContinuation(null, animationSpec, this, transition, targetState)
    ScopeFactory.coroutineScope(animation)
    transition.onAnimationFinished()
}
