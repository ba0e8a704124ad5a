/*
 * Jumps an animated controller to a target state. It stops running animations, resets the frame
 * time and fraction, and points the transition, the target holder and the current state at the
 * target before finishing.
 */
package unnamed

internal suspend fun <S> StateTransitionRunner(
    controller: AnimatedStateController,
    targetState: S,
    transition: Transition2
) {
    controller.stopAnimations()
    controller.lastFrameTime = Long.MIN_VALUE
    controller.setFraction(0.0f)
    // Marker handed to the transition, depending on which known state is the target
    val delta: Float
    when (targetState) {
        (controller.currentStateHolder as MutableStateImpl).value -> {
            delta = -4.0f
        }
        (controller.targetStateHolder as MutableStateImpl).value -> {
            delta = -5.0f
        }
        else -> {
            delta = -3.0f
        }
    }

    transition.setTargetState(targetState)
    transition.setPlayTime(0L)
    (controller.targetStateHolder as MutableStateImpl).value = targetState
    controller.setFraction(0.0f)
    controller.setCurrentState(targetState)
    transition.resetFraction(delta)
    // Only a target matching neither known state waits for a controller update before finishing.
    if (delta == -3.0f) {
        controller.awaitUpdate()
    }
    transition.finish()
}
